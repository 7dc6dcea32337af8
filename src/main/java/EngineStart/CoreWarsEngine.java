/*
 * Runs a competition window on its own thread, applies the configured round limit and, in auto-run
 * mode, keeps the window hidden and starts the competition with the set wars per combination.
 * Other threads poll the getters for progress and results. Until run creates the window,
 * isCompetitionLive reports true, hasReadFiles false and getWarCounter 0, while the remaining
 * getters need the window to exist.
 */
package EngineStart;

import EngineGui.CompetitionWindow;

import Tools.Result;

import java.io.IOException;
import java.util.ArrayList;

public class CoreWarsEngine extends Thread {
    public int maxRounds = 200000;
    public boolean autoRun = false;
    public int warsPerCombination;
    /**
     * Static, so each constructor call overwrites these flags for every engine and every reader of
     * them.
     */
    public static boolean includeInt87 = true;
    public static boolean includeInt86 = true;
    /**
     * Volatile because run assigns it on this thread while other threads read it through the
     * getters.
     */
    private volatile CompetitionWindow c;

    public CoreWarsEngine(int maxRounds, boolean autoRun, int warsPerCombination, boolean includeInt87, boolean includeInt86) {
        this.maxRounds = maxRounds;
        this.autoRun = autoRun;
        this.warsPerCombination = warsPerCombination;
        CoreWarsEngine.includeInt87 = includeInt87;
        CoreWarsEngine.includeInt86 = includeInt86;
    }

    public void run() {
        try {
            c = new CompetitionWindow();

            c.setVisible(!autoRun);

            c.pack();

            // Applied before any auto-start so the competition runs with the configured round
            // limit.
            setMaxRound(c);

            if (autoRun) {
                setWarsPerCombination(c);
                c.startCompetition();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setMaxRound(CompetitionWindow c) {
        c.competition.MAX_ROUND = maxRounds;
    }

    private void setWarsPerCombination(CompetitionWindow c) {
        c.setWarsPerCombination(warsPerCombination);
    }

    public boolean isCompetitionLive() {
        return c == null || c.isCompetitionLive();//until c is created the competition is about to run
    }

    public int getWarCounter() {
        try {
            return c.warCounter;
        } catch (Exception e) {
            return 0;//if c is not created yet an exception is thrown. just return 0 in this case
        }
    }

    public int getTotalWars() {
        return c.totalWars;
    }

    public ArrayList<Result> getResults() {
        return c.getResults();
    }

    public ArrayList<Integer> getEndOfWarRoundList() {
        return c.competition.endOfWarRoundList;
    }

    public boolean hasReadFiles() {
        return c != null && c.hasReadFiles();
    }
}
