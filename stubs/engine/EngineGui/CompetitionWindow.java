/*
 * Stand-in for the corewars8086 engine's competition window (the engine, an 8086 emulator and its war
 * arena, is another program, which these machines don't have). It reads the warriors that EngineLoader
 * puts in res/EngineCodes, runs the stand-in DalleRen.Competition on them and shows each group's score.
 * With no CPU there is nothing for CoreWarsEngine's int86/int87 flags to switch: they are not read.
 */
package EngineGui;

import DalleRen.Competition;
import DalleRen.CompetitionEventListener;
import DalleRen.ScoreEventListener;
import DalleRen.WarriorData;

import Tools.Result;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CompetitionWindow extends JFrame implements CompetitionEventListener, ScoreEventListener {

  private static final long serialVersionUID = 1L;

  public Competition competition;
  public volatile int warCounter;
  public volatile int totalWars;

  private volatile boolean competitionLive = true;
  private volatile boolean readFiles;
  private int warsPerCombination = 1;
  private final JTextField warsField = new JTextField("1", 6);
  private final JButton startButton = new JButton("Start");
  private final DefaultListModel<String> scoresModel = new DefaultListModel<>();

  public CompetitionWindow() throws IOException {
    super("CoreWars8086 Engine");
    competition = new Competition(readWarriors(new File("res/EngineCodes/survivors")),
        readWarriors(new File("res/EngineCodes/zombies")), this, this);
    readFiles = true;
    for (String name : competition.getGroupNames()) {
      scoresModel.addElement(name + ": 0.0");
    }
    JPanel controls = new JPanel();
    controls.add(new JLabel("Wars per combination:"));
    controls.add(warsField);
    controls.add(startButton);
    startButton.addActionListener(e -> {
      setWarsPerCombination(Integer.parseInt(warsField.getText().trim()));
      startCompetition();
    });
    add(controls, BorderLayout.NORTH);
    add(new JList<>(scoresModel), BorderLayout.CENTER);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  private static ArrayList<WarriorData> readWarriors(File dir) throws IOException {
    ArrayList<WarriorData> warriors = new ArrayList<>();
    File[] files = dir.listFiles();
    if (files == null) throw new IOException("No folder " + dir);
    Arrays.sort(files);
    for (File file : files) {
      if (file.isFile()) warriors.add(new WarriorData(file.getName(), Files.readAllBytes(file.toPath())));
    }
    return warriors;
  }

  public void setWarsPerCombination(int warsPerCombination) {
    this.warsPerCombination = warsPerCombination;
  }

  public void startCompetition() {
    startButton.setEnabled(false);
    totalWars = competition.getCombinations().size() * warsPerCombination;
    new Thread(() -> competition.runCompetition(warsPerCombination), "Competition").start();
  }

  public boolean isCompetitionLive() {
    return competitionLive;
  }

  public boolean hasReadFiles() {
    return readFiles;
  }

  /** A result a survivor group, one score a warrior. **/
  public ArrayList<Result> getResults() {
    ArrayList<Result> results = new ArrayList<>();
    for (int i = 0; i < competition.getGroupNames().size(); i++) {
      results.add(new Result(competition.getGroupNames().get(i), competition.getScores(i)));
    }
    return results;
  }

  @Override
  public void scoreChanged(String warriorName, float score, int wins, int ties) {
    int index = competition.getGroupNames().indexOf(warriorName);
    String line = warriorName + ": " + score + " (wins " + wins + ", ties " + ties + ")";
    SwingUtilities.invokeLater(() -> scoresModel.set(index, line));
  }

  @Override
  public void onWarEnd(int reason, String winnerName) {
    warCounter++;
  }

  @Override
  public void onCompetitionEnd() {
    competitionLive = false;
    SwingUtilities.invokeLater(() -> startButton.setEnabled(true));
  }

  @Override
  public void onWarStart() {}

  @Override
  public void onRound(int round) {}

  @Override
  public void onWarriorBirth(String warriorName) {}

  @Override
  public void onWarriorDeath(String warriorName, String deathMessage) {}

  @Override
  public void onCompetitionStart() {}

  @Override
  public void onEndRound() {}
}
