/*
 * Callback contract through which a competition reports its progress, from competition and war
 * boundaries down to rounds and warrior births and deaths.
 */
package DalleRen;

import java.util.EventListener;

public interface CompetitionEventListener  extends EventListener {

  /**
   * Reason codes passed to onWarEnd.
   */
  public static final int SINGLE_WINNER = 0;
  public static final int MAX_ROUND_REACHED = 1;
  public static final int ABORTED = 2;

  public void onWarStart();
  public void onWarEnd(int Reason, String winnerName);
  public void onRound(int round);
  public void onWarriorBirth(String warriorName);
  public void onWarriorDeath(String warriorName, String deathMessage);
  public void onCompetitionStart();
  public void onCompetitionEnd();
  public void onEndRound();
  
}
