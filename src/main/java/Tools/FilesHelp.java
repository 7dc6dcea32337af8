package Tools;

import java.io.File;

public class FilesHelp
{

	/**
	 * Public function for extracting a file's extension.
	 *
	 * @param file -the selected file to check. 
	 * @return the file extension.
	 */
    public static String getFileExtension(File file)
    {
        int dotIndex = file.getName().lastIndexOf('.');
        return (dotIndex == -1) ? "" : file.getName().substring(dotIndex + 1, file.getName().length());
    }
    
    /**
	 * Public function for extracting a file's name without extension.
	 *
	 * @param file - the selected file
	 * @return the file name without extension.
	 */
    public static String getFileName(File file)
    {
        int dotIndex = file.getName().lastIndexOf('.');
        return (dotIndex == -1) ? file.getName() : file.getName().substring(0, dotIndex);
    }
    
    
    public static boolean filesAreTeam(File file1, File file2)
    {
    	String name1 = getFileName(file1);
    	String name2 = getFileName(file2);
    	
    	if(name1.charAt(name1.length() - 1) == '1' && name2.charAt(name2.length() - 1) == '2')
    		return true;
    	
    	
    	return false;
    	
    }
    
    public static String getFileNameWithoutNumber(File file)
    {
        String fileName = getFileName(file);
        if(fileName.charAt(fileName.length() - 1) != '1' && fileName.charAt(fileName.length() - 1) != '2')
        	return fileName;
        
        
        return fileName.substring(0, fileName.length() - 1);
        
    }
}
