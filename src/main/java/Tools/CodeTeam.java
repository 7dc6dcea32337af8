package Tools;

import java.io.File;

public class CodeTeam
{

	private File file1;
	private File file2;
	
	private boolean single;
	
	/**
	 * A constructor for CodeTeam class
	 *
	 * @param file1 -File object that represents a code path
	 * @param file2 -File object that represents a code path
	 */
	public CodeTeam(File file1, File file2) 
	{
		this.file1 = file1;
		this.file2 = file2;
	
		single = file2 == null;
	}
	
	/**
	 * A constructor for CodeTeam class
	 *
	 * @param file1 -File object that represents a code path
	 *
	 * for single warrior only.
	 */
	public CodeTeam(File file1) 
	{
		this.file1 = file1;
		single = true;
	}
		
	/**
	 * A method that sets file1.
	 *
	 * @param file1 -a new file1.
	 */
	public void setFile1(File file1)
	{
		this.file1 = file1;
	}
	
	/**
	 * A method that sets file2.
	 *
	 * @param file2 -a new file2.
	 */
	public void setFile2(File file2)
	{
		this.file2 = file2;
		single = file2 == null;
	}
	
	/**
	 * A method that returns file1.
	 *
	 * @return file1
	 */
	public File getFile1()
	{
		return file1;
	}
	
	/**
	 * A method that returns file2.
	 *
	 * @return file2
	 */
	public File getFile2()
	{
		return file2;
	}
	
	/**
	 * A method that returns if file1 is text file.
	 *
	 * @return file1IsTextFile
	 */
	public boolean file1IsTextFile()
	{
        String ext = FilesHelp.getFileExtension(file1);
        if (ext.equals("txt") || ext.equals("asm"))
                return true;
        return false;
	}
	
	/**
	 * A method that returns if file2 is text file.
	 *
	 * @return file2IsTextFile
	 */
	public boolean file2IsTextFile()
	{
        String ext = FilesHelp.getFileExtension(file2);
        if (ext.equals("txt") || ext.equals("asm"))
                return true;
        return false;
	}
	
	/**
	 * A method that returns if the team is single warrior.
	 *
	 * @return single
	 */
	public boolean isSingle()
	{
		return single;
	}
	
	/**
	 * A method that return the team details as string.
	 *
	 * @return string details.
	 */
	@Override
	public String toString()
	{
		if(isSingle()) return "Team: " + FilesHelp.getFileName(file1);
		return "Team: " + FilesHelp.getFileName(file1) + ", " + FilesHelp.getFileName(file2);
	}
}
