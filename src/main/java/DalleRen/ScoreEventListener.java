/*
 * Callback receiving a warrior's changed score, wins and ties by name.
 */
package DalleRen;

import java.util.EventListener;

public interface ScoreEventListener  extends EventListener {

  public void scoreChanged(String WarriorName, float Score, int Wins, int Ties);

}
