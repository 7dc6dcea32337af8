package FileHandling;

import Tools.Result;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.IgnoredErrorType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CreateExcel {
    public static void createExcelFileFromScores(ArrayList<ArrayList<Result>> scores) {
        String path = "";
        String fileName = "Tool_Scores_Excel";
        String SheetName = "Scores";
        int startRow = 2;//where row i = 0 is..
        int startCol = 2;//where col j = 0 is..
        String OurGroupName = "ByteMe";

        //our group name is the only one that appears in all score arrays
        Set<String> set = new HashSet<String>();
        // Intersect the group names of every score array; the loop stops as soon as one name is
        // left, so later arrays are not checked.
        for (int i = 0; i < scores.size() && set.size() != 1; i++) {
            Set<String> tmpSet = new HashSet<String>();
            for (int j = 0; j < scores.get(i).size(); j++) {
                tmpSet.add(scores.get(i).get(j).getGroupName());
            }
            if (i == 0) {
                set.addAll(tmpSet);
            } else {
                set.retainAll(tmpSet);
            }
        }
        // With no arrays, or no single shared name, the default name stays and every group is
        // written as an enemy.
        if (set.size() == 1) {
            OurGroupName = (String)set.toArray()[0];
        }
        //header names
        String[] headerNames = new String[]{"Enemy1", "Enemy2",
                "Foe1", "Foe2",
                "Rival1", "Rival2",
                (OurGroupName + "1"), (OurGroupName + "2"),
                "Total", "", "Enemy",
                "Foe", "Rival",
                OurGroupName, "Total"};
        Workbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet(SheetName);

        Row headerRow = sheet.createRow(startRow);
        //add the header names to the excel file
        for (int i = 0; i < headerNames.length; i++) {
            // Headers start one column right of startCol, which holds the joined group names;
            // header i sits over data column startCol + 1 + i.
            Cell cell = headerRow.createCell(i + startCol + 1);
            cell.setCellValue(headerNames[i]);
        }

        //now add the section for each score array
        for (int i = 0; i < scores.size(); i++) {
            //create the row
            ArrayList<Result> compScore = scores.get(i);
            // Data rows start directly under the header, at row 3 for the first array.
            int rowNum = (startRow + 1) + i;//+ 1 cuz row with header name
            Row row = sheet.createRow(rowNum);

            //[get the enemy group names and group them]
            ArrayList<String> names = new ArrayList<String>();
            for (int j = 0; j < compScore.size(); j++) {
                if (!compScore.get(j).getGroupName().equals(OurGroupName)) {//only get the group names from the enemys
                    names.add(compScore.get(j).getGroupName());
                }
            }
            //make a string with all the group names seperated by " | "
            String compName = "";
            for (int j = 0; j < names.size(); j++) {
                if (compName.equals("")) {
                    compName = names.get(j);
                } else {
                    compName = compName + " | " + names.get(j);
                }
            }
            //write group names in the cell
            Cell compNameCell = row.createCell(startCol);
            compNameCell.setCellValue(compName);

            //[get the scores and put to the file]
            for (int j = 0; j < compScore.size(); j++) {
                Result res = compScore.get(j);
                if (res.getGroupName().equals(OurGroupName)) {
                    Cell c1 = row.createCell((startCol + 1) + (3 * 2));//our scores go after the three enemy groups
                    c1.setCellValue(res.getScore1());
                    // A single warrior leaves the second cell empty, which the sums skip.
                    if (!res.isSingleWarrior()) {
                        Cell c2 = row.createCell((startCol + 2) + (3 * 2));
                        c2.setCellValue(res.getScore2());
                    }
                } else {
                    // Enemies take column pairs in the order their names were collected, so k = 1
                    // writes to columns startCol + 3 and startCol + 4.
                    int k = names.indexOf(res.getGroupName());//the group's place among the enemies
                    Cell c1 = row.createCell((startCol + 1) + k * 2);//two columns per group
                    c1.setCellValue(res.getScore1());
                    if (!res.isSingleWarrior()) {
                        Cell c2 = row.createCell((startCol + 2) + k * 2);
                        c2.setCellValue(res.getScore2());
                    }
                }
            }

            //[set the formula for total points]
            Cell totalCell = row.createCell(startCol + 9);
            // Totals both columns of all four groups; with rowNum 3 and startCol 2 this is
            // SUM(D4:K4), written in L4.
            totalCell.setCellFormula("SUM(" + new CellAddress(rowNum, startCol + 1) + ":" + new CellAddress(rowNum, startCol + 8) + ")");
            //[set the formula for percentage]
            for (int j = 0; j < compScore.size(); j++) {
                if (compScore.get(j).getGroupName().equals(OurGroupName)) {
                    //write formula
                    Cell c = row.createCell(startCol + 11 + 3);
                    // Our share of the total in percent; a total of 0 gives a division error in
                    // the sheet.
                    c.setCellFormula("100*SUM(" + new CellAddress(rowNum, startCol + 1 + (3 * 2)) + ":" + new CellAddress(rowNum, startCol + 2 + (3 * 2)) + ")/" + totalCell.getAddress());
                } else {
                    //write formula
                    int k = names.indexOf(compScore.get(j).getGroupName());
                    Cell c = row.createCell(startCol + 11 + k);
                    c.setCellFormula("100*SUM(" + new CellAddress(rowNum, startCol + 1 + k * 2) + ":" + new CellAddress(rowNum, startCol + 2 + k * 2) + ")/" + totalCell.getAddress());
                }
            }

            //[set the formula for total percentage]
            Cell totalPerCell = row.createCell(startCol + 15);
            // Adds the four percentages, which come to 100 when the total is not zero.
            totalPerCell.setCellFormula("SUM(" + new CellAddress(rowNum, startCol + 11) + ":" + new CellAddress(rowNum, startCol + 14) + ")");
        }

        ((XSSFSheet) sheet).addIgnoredErrors(new CellRangeAddress(startRow, startRow + scores.size() + 1, startCol, startCol + 15), IgnoredErrorType.FORMULA_RANGE);

        boolean successfullySaved = false;
        while (!successfullySaved) {
            String fileLocation = path + fileName + ".xlsx";
            try (FileOutputStream outputStream = new FileOutputStream(fileLocation)) {//closed whether writing succeeds or throws
                wb.write(outputStream);
                wb.close();
                successfullySaved = true;
            }catch (Exception e){
                // Exact class checks, so subclasses of FileNotFoundException or IOException take
                // the last branch. A FileNotFoundException, e.g. the file being open elsewhere,
                // retries with "_" appended and keeps retrying as long as that repeats.
                if(e.getClass() == FileNotFoundException.class){
                    System.out.println("the file "+ fileName + ".xlsx is opened so the new scores are in file " + fileName + "_.xlsx");//if the file is still open. open with new file name
                    fileName += "_";
                    e.printStackTrace();
                }else if(e.getClass() == IOException.class){
                    System.out.println("this is an error from the function createExcelFileFromScores()");
                    e.printStackTrace();
                    break;
                }else{
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
