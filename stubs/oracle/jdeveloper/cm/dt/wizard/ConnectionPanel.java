/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.cm.dt.wizard.ConnectionPanel): a wizard page
 * that lists the database connections defined for the active project and lets the user choose one.
 */
package oracle.jdeveloper.cm.dt.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.jdeveloper.cm.ConnectionManager;

public class ConnectionPanel extends ImageWizardPage {
  private final JComboBox _connections;

  /** Preselects initialConnectionName when given, else the first connection; always a wizard page. */
  public ConnectionPanel(String initialConnectionName, boolean inWizard, Image image) {
    this(new JPanel(new GridBagLayout()), initialConnectionName, image);
  }

  private ConnectionPanel(JPanel area, String initialConnectionName, Image image) {
    super(area, image, "Connection");
    List names = ConnectionManager.getInstance().getConnectionNames();
    _connections = new JComboBox(names.toArray());
    if (initialConnectionName != null)
      _connections.setSelectedItem(initialConnectionName);
    JLabel label = new JLabel("Connection:");
    label.setDisplayedMnemonic('C');
    label.setLabelFor(_connections);
    area.add(new JLabel("Choose the database connection to use."),
             new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                                    new Insets(0, 0, 10, 0), 0, 0));
    area.add(label, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                           GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0, 0));
    area.add(_connections, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  /** The chosen connection, or null when there is none. */
  public String getConnectionName() {
    return (String)_connections.getSelectedItem();
  }
}
