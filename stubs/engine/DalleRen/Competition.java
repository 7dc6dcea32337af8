/*
 * Stand-in for the corewars8086 engine's competition (the engine is another program, which these
 * machines don't have). It runs no 8086 code: a war's outcome is worked out, deterministically, from
 * the code bytes of the warriors in it and the war's number, and reported to the engine's listeners.
 */
package DalleRen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Competition {

  public int MAX_ROUND = 200000;
  public ArrayList<Integer> endOfWarRoundList = new ArrayList<>();

  private final ArrayList<String> groupNames = new ArrayList<>();
  private final ArrayList<List<WarriorData>> groups = new ArrayList<>();
  private final List<WarriorData> zombies;
  private final float[][] scores;
  private final int[] wins, ties;
  private final CompetitionEventListener competitionListener;
  private final ScoreEventListener scoreListener;

  /** Survivors whose names end in 1 and 2 with the same stem are one group named by the stem. **/
  public Competition(List<WarriorData> survivors, List<WarriorData> zombies,
      CompetitionEventListener competitionListener, ScoreEventListener scoreListener) {
    this.zombies = zombies;
    this.competitionListener = competitionListener;
    this.scoreListener = scoreListener;
    for (WarriorData warrior : survivors) {
      String name = warrior.getName();
      String stem = name.substring(0, name.length() - 1);
      if (name.endsWith("1") && findWarrior(survivors, stem + "2") != null) {
        groupNames.add(stem);
        groups.add(Arrays.asList(warrior, findWarrior(survivors, stem + "2")));
      } else if (!(name.endsWith("2") && findWarrior(survivors, stem + "1") != null)) {
        groupNames.add(name);
        groups.add(Arrays.asList(warrior));
      }
    }
    scores = new float[groups.size()][2];
    wins = new int[groups.size()];
    ties = new int[groups.size()];
  }

  private static WarriorData findWarrior(List<WarriorData> warriors, String name) {
    for (WarriorData warrior : warriors) {
      if (warrior.getName().equals(name)) {
        return warrior;
      }
    }
    return null;
  }

  public ArrayList<String> getGroupNames() {
    return groupNames;
  }

  /** The scores of a group, one a warrior, in warrior order. **/
  public List<Float> getScores(int group) {
    ArrayList<Float> groupScores = new ArrayList<>();
    for (int i = 0; i < groups.get(group).size(); i++) {
      groupScores.add(scores[group][i]);
    }
    return groupScores;
  }

  /** Every combination of four groups, or one of all groups when there are four or fewer. **/
  public ArrayList<int[]> getCombinations() {
    ArrayList<int[]> combinations = new ArrayList<>();
    int n = groups.size();
    if (n <= 4) {
      int[] all = new int[n];
      for (int i = 0; i < n; i++) {
        all[i] = i;
      }
      combinations.add(all);
      return combinations;
    }
    for (int a = 0; a < n; a++)
      for (int b = a + 1; b < n; b++)
        for (int c = b + 1; c < n; c++)
          for (int d = c + 1; d < n; d++)
            combinations.add(new int[] {a, b, c, d});
    return combinations;
  }

  public void runCompetition(int warsPerCombination) {
    competitionListener.onCompetitionStart();
    int warNumber = 0;
    for (int[] combination : getCombinations()) {
      for (int i = 0; i < warsPerCombination; i++) {
        runWar(combination, warNumber++);
      }
    }
    competitionListener.onCompetitionEnd();
  }

  private void runWar(int[] combination, int warNumber) {
    long seed = warNumber;
    for (int group : combination) {
      for (WarriorData warrior : groups.get(group)) {
        seed = seed * 31 + Arrays.hashCode(warrior.getCode());
      }
    }
    for (WarriorData zombie : zombies) {
      seed = seed * 31 + Arrays.hashCode(zombie.getCode());
    }
    Random random = new Random(seed);

    // This stub never calls onRound; the engine's wars are played round by round and report each
    // round to the listeners.
    competitionListener.onWarStart();
    // the round each survivor warrior dies at; past MAX_ROUND it lives through the war
    int[][] deathRounds = new int[combination.length][];
    int[] groupDeathRounds = new int[combination.length];
    for (int i = 0; i < combination.length; i++) {
      List<WarriorData> warriors = groups.get(combination[i]);
      deathRounds[i] = new int[warriors.size()];
      for (int j = 0; j < warriors.size(); j++) {
        competitionListener.onWarriorBirth(warriors.get(j).getName());
        deathRounds[i][j] = 1 + random.nextInt(MAX_ROUND + MAX_ROUND / 4);
        groupDeathRounds[i] = Math.max(groupDeathRounds[i], deathRounds[i][j]);
      }
    }
    for (WarriorData zombie : zombies) {
      competitionListener.onWarriorBirth(zombie.getName());
    }

    // the war ends when at most one group has warriors alive, or at MAX_ROUND
    int[] sortedGroupDeaths = groupDeathRounds.clone();
    Arrays.sort(sortedGroupDeaths);
    int endRound = sortedGroupDeaths.length < 2 ? 0 : Math.min(sortedGroupDeaths[sortedGroupDeaths.length - 2], MAX_ROUND);

    // the warriors dead by then are reported in the order they died, the others live through the war
    ArrayList<int[]> alive = new ArrayList<>();
    ArrayList<int[]> deaths = new ArrayList<>();
    for (int i = 0; i < combination.length; i++)
      for (int j = 0; j < deathRounds[i].length; j++)
        (deathRounds[i][j] > endRound ? alive : deaths).add(new int[] {combination[i], j, deathRounds[i][j]});
    deaths.sort(Comparator.comparingInt(death -> death[2]));
    for (int[] death : deaths)
      competitionListener.onWarriorDeath(groups.get(death[0]).get(death[1]).getName(), "killed at round " + death[2]);

    // the warriors alive at the end share one point
    boolean singleWinner = endRound < MAX_ROUND && !alive.isEmpty();
    String winnerName = singleWinner ? groupNames.get(alive.get(0)[0]) : "";
    for (int[] warrior : alive) {
      scores[warrior[0]][warrior[1]] += 1f / alive.size();
    }
    for (int group : combination) {
      boolean scored = false;
      for (int[] warrior : alive) {
        scored |= warrior[0] == group;
      }
      if (scored) {
        if (singleWinner) wins[group]++; else ties[group]++;
        scoreListener.scoreChanged(groupNames.get(group), scores[group][0] + scores[group][1], wins[group], ties[group]);
      }
    }
    endOfWarRoundList.add(endRound);
    competitionListener.onEndRound();
    competitionListener.onWarEnd(singleWinner ? CompetitionEventListener.SINGLE_WINNER : CompetitionEventListener.MAX_ROUND_REACHED, winnerName);
  }
}
