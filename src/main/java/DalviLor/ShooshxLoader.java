package DalviLor;

import FileHandling.FileConversion;
import FileHandling.FileLoader;

import Tools.CodeTeam;
import Tools.FilesHelp;
import Tools.Time;

import java.io.File;
import java.util.ArrayList;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;

public class ShooshxLoader extends Thread { //module responsible for loading a given war using the Shooshx simulator.
	
	public static int currentWar = 0;
	private final String shooshxLink=System.getProperty("shooshx.link", "https://shooshx.github.io/corewars8086_js/war/page.html");
	private WebElement resumeButton, stepButton, debugButton, speedSlider, resetSpeedButton, stepNum, speedNum;
	private WebDriver browser;
	private JavascriptExecutor js;
	private ArrayList <CodeTeam> survs, zoms;
	public static int warsToRun;
	private int debugSpeed;
	public static int stopAt;
	public static boolean debug;
	public static volatile boolean doDebug = false, quit = false;
	private static final int maxTries = 100; //a step that fails this many times in a row ends the loading
	private int failedTries; //the current step's failures in a row
	/**
	 * Neither default matches a real slot, as letters start at 'A' and zombies at 1, so the first
	 * call for each slot always adds one.
	 */
	private char playerAdded; //the last player and zombie whose slot was added, so that a retry adds no other
	private int zombieAdded;


	private void setElements() {
		//scraping the required elements
		debugButton = browser.findElement(By.xpath("//*[@id=\"debugBtnIn2\"]"));
		stepButton = browser.findElement(By.xpath("//*[@id=\"btnSingleRound\"]"));
		resumeButton = browser.findElement(By.xpath("//*[@id=\"btnPause\"]"));
		speedSlider = browser.findElement(By.xpath("//*[@id=\"speedSlider\"]"));
		resetSpeedButton = browser.findElement(By.xpath("//*[@id=\"speedZero\"]"));
		stepNum = browser.findElement(By.xpath("//*[@id=\"stepnum\"]"));
		speedNum = browser.findElement(By.xpath("//*[@id=\"speedSliderVal\"]"));
	}
	
	public void shooshxAutoRun(ArrayList<CodeTeam> survs, ArrayList<CodeTeam> zoms, int rounds) { //run Shooshx mode
		this.survs = survs;
		this.zoms = zoms;
		warsToRun = rounds;
		debug = false;
		initialize();
		setElements();
		closeCurrentWindows();
		loadSurvs(); //load the survs into the simulator
		loadZoms(); //load the zoms into the simulator
		startCompetition();
		// Loading happens on the calling thread before the thread starts; start() may run only
		// once per object, so a second run call on the same loader throws.
		start();
	}

	public void shooshxManualRun(ArrayList<CodeTeam> survs, ArrayList<CodeTeam> zoms, int stopAtRound){ //run Shooshx debug mode
		this.survs = survs;
		this.zoms = zoms;
		stopAt = stopAtRound;
		// Cleared here because the debugging loop ends as soon as quit is true.
		quit = false; //a former debugging's Cancel ended that one
		// One speed unit per 100 steps, capped at 200: stopAt 5000 gives 50, 50000 gives 200, and
		// under 100 gives 0.
		debugSpeed = (stopAt/100 > 200 ? 200 : stopAt/100);
		debug = true;
		initialize();
		setElements();
		closeCurrentWindows();
		loadSurvs(); //load the survs into the simulator
		loadZoms(); //load the zoms into the simulator
		start();
	}

	public void startDebug(){
		if(stopAt != 0) {//if waiting for stopping stage
			pressDebug(); //press debug button
			setDebugSpeed(); //set debugging speed
			Time.sleep(1);
			stopAtStep(0, false);
		}
		// Busy-polls the volatile flags; doDebug is cleared before the run so a request set during
		// it is kept for the next pass.
		while(!quit){//while execution is running
			if(doDebug) { //if the debugMode editor is sending commands to the shooshx simulator
				doDebug = false;
				debugSpeed = (stopAt / 100 > 200 ? 200 : stopAt / 100);
				pressDebug(); //start debugging
				resetDebugSpeed(); //reset the debug speed
				setDebugSpeed(); //set debug speed to the computed value
				Time.sleep(0.5);
				stopAtStep(0, false); //advance shooshx war until stop point
			}
		}
	}
	
	@Override
	public void run() {
		if(debug){
			setName("Shooshx_Debugging");
			startDebug(); //hand execution over to debugging thread
		}
		else{
			setName("Shooshx_Competition");
			waitCompetition();
		}
	}

	private void setDebugSpeed() {
		// The value is scripted one below the target so that the single arrow press ends on it
		// through the slider's own key handling.
		if(debugSpeed<=100) { //set to given speed
			js.executeScript("document.getElementById('speedSliderVal').innerHTML = '" + Integer.toString(debugSpeed - 1) + "';");
			js.executeScript("document.getElementById('speedSlider').value = '" + Integer.toString(debugSpeed - 1) + "';");
			speedSlider.sendKeys(Keys.ARROW_RIGHT); //progress steps
			return;
		}
		//if given speed is above 100, use scripting to set speed to 100 and then use native controls to reach the given speed
		js.executeScript("document.getElementById('speedSliderVal').innerHTML = '" + Integer.toString(100) + "';");
		js.executeScript("document.getElementById('speedSlider').value = '" + Integer.toString(100) + "';");
		// Presses one arrow at a time until the shown value reaches the target, so at most 100
		// presses for the cap of 200.
		while(Integer.parseInt(speedNum.getText()) < debugSpeed) {
			speedSlider.sendKeys(Keys.ARROW_RIGHT); //progress steps
		}
	}

	private void pressDebug() {
		debugButton.click(); //press "debug"
	}

	private void resumeDebug(){
		// Clicks until the button no longer reads "Resume", meaning the run has started.
		while(resumeButton.getText().equals("Resume")){ //press "resume" until debugged simulation starts progressing
			resumeButton.click();
			Time.sleep(0.2);
		}
	}

	private void pauseDebug(){
		// Only valid while running, when this button pauses.
		resumeButton.click(); //press "resume" which now acts as "pause".
	}

	private void resetDebugSpeed(){
		resetSpeedButton.click(); //set to 0
	}

	private void waitCompetition() {
		//get element with the current round count
		WebElement roundCount = browser.findElement(By.xpath("//*[@id=\"battlesRan\"]"));
		// The counter text must hold a '/'; the number before it is the wars already run, and
		// without a '/' the substring call throws.
		currentWar = Integer.parseInt(roundCount.getText().substring(0, roundCount.getText().indexOf('/')));
		// Busy-polls the page with no pause until the counter reaches warsToRun.
		while (currentWar < warsToRun) {
			//update current round -> check if execution should end
			currentWar = Integer.parseInt(roundCount.getText().substring(0, roundCount.getText().indexOf('/')));
		}
		//War finished!
	}
	
	private int getDebugStep() {
		return Integer.parseInt(stepNum.getText());
	}

	private void stepForward() {
		stepButton.click(); //start progressing the war to the next step
	}

	/**
	 * Each call runs to the midpoint of what is left, then recurses, until 100 or fewer steps
	 * remain; those are taken one click at a time. With stopAt 10000 from step 0 it runs to 5000,
	 * then 7500, 8750, 9375, and single-steps from about 9375.
	 */
	private void stopAtStep(int step, boolean running) {//stop competition at given step
		int start = step;
		if(stopAt-step<=100){ //if we are under 100 steps before stop point
			if(running)
				pauseDebug(); //stop debugged simulation
			while(getDebugStep()<stopAt)
				stepForward(); //make minimal number of steps forward to meet the stop point
		}
		else{
			if(!running)
				resumeDebug(); //start the debugging until we reach middle point.
			while((step=getDebugStep()) < start+(stopAt-start)/2); //run till half way
			// With debugSpeed 100 and 5000 steps left, 5000/100 = 50 is below 100, so the speed
			// drops to 50. A speed of 0 is never halved.
			if(debugSpeed!=0 && (stopAt - step)/100 < debugSpeed) {//if we are getting close to the end, halve speed
				debugSpeed /= 2;
				setDebugSpeed();
			}
			stopAtStep(step, true); //recursively call itself to get to the precise next step
		}
	}

	private void initialize() {
		//initializing ChromeDriver
		System.setProperty("webdriver.chrome.driver", "res/ChromeDriver/chromedriver.exe");
		browser = new ChromeDriver();
		browser.get(shooshxLink);
		js = (JavascriptExecutor) browser;
		// Gives the page time to build the controls that setElements looks up next.
		Time.sleep(3);

	}
	
	private void closeCurrentWindows() { //delete the default displayed browsers
		// Clears the four default slots, A to D, before any warrior is added.
		closePreopenedCode('A');
		Time.sleep(0.1);
		closePreopenedCode('B');
		Time.sleep(0.1);
		closePreopenedCode('C');
		Time.sleep(0.1);
		closePreopenedCode('D');
		Time.sleep(0.2);
	}

	private void closePreopenedCode(char currCode) {//close default opened browsers A->B->C->D    
		try {
			browser.findElement(By.xpath("//*[@id=\"player_erase_p"+currCode+"\"]")).click();
			failedTries = 0;
		} catch (Exception e) {
			failedTry(e);
			closePreopenedCode(currCode);// if an error occurred during clicking the element, try again
		}
	}

	private void loadSurvs() {
		if(survs==null)
			return; //no survivors to load
		// Survivor i goes in slot chars[i], so more than 20 survivors throws an index error.
		char[] chars = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T'};
		for(int i=0; i<survs.size(); i++)
		{
			if(survs.get(i).isSingle()) {
				File file = survs.get(i).getFile1();
				ArrayList<String> temp;
				if(survs.get(i).file1IsTextFile())
					temp = FileLoader.getFileContent(file);
				else
					temp = FileConversion.readyHexContent(FileLoader.getFileHexContent(file));
				addSingleSurvivor(FilesHelp.getFileName(file), temp, chars[i]);
			}
			else{
				File file1 = survs.get(i).getFile1();
				File file2 = survs.get(i).getFile2();
				ArrayList<String> temp1;
				if(survs.get(i).file1IsTextFile())
					temp1 = FileLoader.getFileContent(file1);
				else
					temp1 = FileConversion.readyHexContent(FileLoader.getFileHexContent(file1));
				ArrayList<String> temp2;
				if(survs.get(i).file2IsTextFile())
					temp2 = FileLoader.getFileContent(file2);
				else
					temp2 = FileConversion.readyHexContent(FileLoader.getFileHexContent(file2));
				String additionalName = FileConversion.mergeFileNames(file1,file2);
				addTwoSurvivors(additionalName, temp1, temp2, chars[i]);
			}
			Time.sleep(0.1);
		}
	}

	private void loadZoms() {
		if(zoms==null)
			return; //no zombies to load
		for(int i=0; i<zoms.size(); i++) {
			File file = zoms.get(i).getFile1();
			if(zoms.get(i).file1IsTextFile())
				addZombie(FilesHelp.getFileName(file), FileLoader.getFileContent(file), i+1);
			else
				addZombie(FilesHelp.getFileName(file), FileConversion.readyHexContent(FileLoader.getFileHexContent(file)), i+1);
			Time.sleep(0.1);
		}
	}

	/**
	 * Success resets failedTries, so only failures in a row count; 100 tries with 0.1 s sleeps is
	 * about 10 s of waiting, and each retry recurses one level deeper.
	 */
	private void failedTry(Exception e) {//a failed step is tried again after a while, until it has failed maxTries times
		if(++failedTries >= maxTries)
			throw new IllegalStateException("A step of the loading failed " + maxTries + " times", e);
		Time.sleep(0.1);
	}

	private void startCompetition() {
		browser.findElement(By.xpath("//*[@id=\"competeBtnIn2\"]")).click();
		Time.sleep(0.5);
		// Select-all and backspace empty the field so it holds only warsToRun.
		browser.findElement(By.xpath("//*[@id=\"battlesPerGroupField\"]")).sendKeys(Keys.CONTROL, "a");
		browser.findElement(By.xpath("//*[@id=\"battlesPerGroupField\"]")).sendKeys(Keys.BACK_SPACE);
		browser.findElement(By.xpath("//*[@id=\"battlesPerGroupField\"]")).sendKeys(Integer.toString(warsToRun));
		Time.sleep(0.5);
		browser.findElement(By.xpath("//*[@id=\"competeRunBtnIn2\"]")).click();
	}

	private void addSingleSurvivor(String additionalName, ArrayList<String> simpleRulesSurvCode, char currLetter) {	
		try {
			// A retry after a failure later in this block must not add a second player slot.
			if(playerAdded != currLetter) //a retry fills the slot it added before
				browser.findElement(By.xpath("//*[@id=\"addPlayerBtnIn\"]")).click();
			playerAdded = currLetter;
			browser.findElement(By.xpath("//*[@id=\"sel_code_lbl_w1_p" + currLetter + "\"]")).click();
			FileLoader.copyContent(simpleRulesSurvCode);
			// Pastes the code that copyContent just put on the clipboard, so the copy must come
			// first.
			browser.findElement(By.xpath("//*[@id=\"asm_edit\"]")).sendKeys(Keys.CONTROL, "v");
			// The title is cleared before typing so the new name replaces the old one.
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.CONTROL, "a");
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.BACK_SPACE);
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(additionalName);
			failedTries = 0;
		}
		catch (Exception e) {
			failedTry(e);
			addSingleSurvivor(additionalName, simpleRulesSurvCode, currLetter);
		}
	}
	
	private void addTwoSurvivors(String additionalName, ArrayList<String> simpleRulesSurvCode1, ArrayList<String> simpleRulesSurvCode2, char currLetter) {
		try {
			if(playerAdded != currLetter) //a retry fills the slot it added before
				browser.findElement(By.xpath("//*[@id=\"addPlayerBtnIn\"]")).click();
			playerAdded = currLetter;
			browser.findElement(By.xpath("//*[@id=\"sel_code_lbl_w1_p" + currLetter + "\"]")).click();
			FileLoader.copyContent(simpleRulesSurvCode1);
			browser.findElement(By.xpath("//*[@id=\"asm_edit\"]")).sendKeys(Keys.CONTROL, "v");
			browser.findElement(By.xpath("//*[@id=\"pl_frame_p" + currLetter + "\"]/label[1]")).click();
			browser.findElement(By.xpath("//*[@id=\"sel_code_lbl_w2_p" + currLetter + "\"]")).click();
			FileLoader.copyContent(simpleRulesSurvCode2);
			browser.findElement(By.xpath("//*[@id=\"asm_edit\"]")).sendKeys(Keys.CONTROL, "v");
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.CONTROL, "a");
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.BACK_SPACE);
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(additionalName);
			failedTries = 0;
		}
		catch (Exception e) {
			failedTry(e);
			addTwoSurvivors(additionalName, simpleRulesSurvCode1, simpleRulesSurvCode2, currLetter);
		}
	}
	
	private void addZombie(String additionalName, ArrayList <String> zombieCode, int zombNumber) {
		try {
			// A retry after a failure later in this block must not add a second zombie slot.
			if(zombieAdded != zombNumber) //a retry fills the slot it added before
				browser.findElement(By.xpath("//*[@id=\"addZombieBtnIn\"]")).click();
			zombieAdded = zombNumber;
			browser.findElement(By.xpath("//*[@id=\"player_name_lbl_z" + zombNumber + "\"]")).click();
			FileLoader.copyContent(zombieCode);
			browser.findElement(By.xpath("//*[@id=\"asm_edit\"]")).sendKeys(Keys.CONTROL, "v");
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.CONTROL, "a");
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(Keys.BACK_SPACE);
			browser.findElement(By.xpath("//*[@id=\"editor_title\"]")).sendKeys(additionalName);
			failedTries = 0;
		} catch (Exception e) {
			failedTry(e);
			addZombie(additionalName, zombieCode, zombNumber);// if an error occurred during clicking the element, try again
		}
	}
}
