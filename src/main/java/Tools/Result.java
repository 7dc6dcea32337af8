/*
 * Stores a group name with one or two float scores taken from a list, and reports their total; a
 * one-score list marks the result as single.
 */
package Tools;

import java.util.List;

public class Result {
    private String groupName;
    private float score1;
    private float score2;
    private boolean singleWarrior;
    
    /**
     * Lists of any other size leave the name null, both scores zero and singleWarrior false.
     */
    public Result(String groupName, List<Float> scores) {
        if (scores.size() == 2) {
            this.groupName = groupName;
            this.score1 = scores.get(0);
            this.score2 = scores.get(1);
            this.singleWarrior = false;
        } else if (scores.size() == 1) {
            this.groupName = groupName;
            this.score1 = scores.get(0);
            // score2 keeps its default of zero here.
            this.singleWarrior = true;
        }
    }
    
    public String getGroupName() {
        return groupName;
    }

    public float getScore1() {
        return score1;
    }

    public float getScore2() {
        return score2;
    }
    
    /**
     * For example, scores [3.5, 2.0] give 5.5, while [3.5] gives 3.5.
     */
    public float getScore() {
        if (singleWarrior) {
            return score1;
        }
        else {
            return score1 + score2;
        }
    }
    
    public boolean isSingleWarrior() {
        return singleWarrior;
    }
}
