/*
 * Pairs a warrior's name with its code bytes, storing and returning the array as given, without
 * copying.
 */
package DalleRen;

public class WarriorData {

  private final String m_name;
  private final byte[] m_code;

  public WarriorData(String name, byte[] code) {
    m_name = name;
    m_code = code;
  }

  public String getName() {
    return m_name;
  }

  public byte[] getCode() {
    return m_code;
  }

  public String toString() {
    return m_name;
  }
}
