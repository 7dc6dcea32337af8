/*
 * Filename filter accepting names that end with a given extension, whatever the name's case.
 */
package DalleRen;

import java.io.File;
import java.io.FilenameFilter;

public class WarriorFilenameFilter implements FilenameFilter {

  private final String m_extension;

  WarriorFilenameFilter(String extension) {
    m_extension = extension;
  }

  @Override
  public boolean accept(File dir, String name) {
    // Only the name is upper-cased, not m_extension, so pass the extension in capitals: "BIN"
    // accepts "imp.bin" but "bin" never matches.
    String filename = name.toUpperCase();
    return filename.endsWith(m_extension);
  }
}
