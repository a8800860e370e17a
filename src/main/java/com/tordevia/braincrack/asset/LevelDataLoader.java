/*
 * Reads BrainCrack.csv into a static map from level number to question, hint, pass text and size
 * strings. The file is read once, on the first getLevelData call. Rows with an empty Level cell
 * are skipped, and so is any row whose processing throws. An IOException is printed and leaves
 * whatever rows were read before it. A lookup above the last key returns the last row's data.
 */
package com.tordevia.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ArrayMap;
import com.tordevia.braincrack.utils.CsvReader;

import java.io.IOException;

public class LevelDataLoader {


    private static ArrayMap<Integer,LevelData> levelInfo;


    private static void loadData(){
        levelInfo=new ArrayMap<Integer, LevelData>();

        CsvReader reader=new CsvReader(Gdx.files.internal("BrainCrack.csv").reader());
        try {
            reader.readHeaders();
            while(reader.readRecord()){
                String strNum=reader.get("Level");
                // An empty or missing Level cell marks a row that is not a level.
                if(strNum!=null&&!strNum.equals("")){
                    try {
                        // If parseInt or any later step throws, the empty catch below silently
                        // skips the row.
                        int levelNum= Integer.parseInt(strNum);
                        LevelData data=new LevelData();
                        data.titleQues=reader.get("Question");
                        data.hintText=reader.get("Hint");
                        data.passText=reader.get("Pass");
                        data.titleSize= reader.get("Size");

                        levelInfo.put(levelNum,data);

                    } catch (Exception e){
                    }

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            reader.close();
        }

    }

    public static class LevelData{
        public String titleQues;
        public String passText;
        public String hintText;
        public String titleSize;
    }

    public static LevelData getLevelData(int levelNum){
        if(levelInfo==null){
            loadData();
        }
        // Rows are keyed by file index, which skips the unused files, so the last row's key, not
        // the row count, bounds them. A higher index returns the last row.
        if(levelNum>levelInfo.peekKey()){
            return levelInfo.get(levelInfo.peekKey());
        }
        // A level number that is absent, such as 0 or a gap in the keys, returns null.
        return levelInfo.get(levelNum);
    }
}
