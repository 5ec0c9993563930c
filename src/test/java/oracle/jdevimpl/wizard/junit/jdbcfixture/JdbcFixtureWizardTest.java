/*
 * Checks the JDBC Test Fixture wizard against a project whose settings define connection c1 and a
 * driver library. A real driver jar is built first, so the generated fixture can be compiled
 * against the driver class it registers. The dialog handler is registered before the addin is
 * invoked; it walks to the Class page, checks the proposed names and finishes. The written source
 * is then checked for driver registration, opening and closing the connection, and the connection
 * values. The second test expects the Connection page to refuse Next when the project has no
 * connection.
 */
package oracle.jdevimpl.wizard.junit.jdbcfixture;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

import testsupport.Gui;
import testsupport.TempProject;

/** The JDBC Test Fixture wizard (J5): a connection of the project, then the class. */
public class JdbcFixtureWizardTest extends TestCase {
  /**
   * A minimal java.sql.Driver whose methods return fixed values; it only has to compile and sit
   * under its package path in the jar.
   */
  private static final String DRIVER =
    "package com.acme.db;\n\nimport java.sql.*;\nimport java.util.Properties;\n\n" +
    "public class Driver implements java.sql.Driver {\n" +
    "  public Connection connect(String url, Properties info) { return null; }\n" +
    "  public boolean acceptsURL(String url) { return false; }\n" +
    "  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return null; }\n" +
    "  public int getMajorVersion() { return 1; }\n" +
    "  public int getMinorVersion() { return 0; }\n" +
    "  public boolean jdbcCompliant() { return false; }\n" +
    "  public java.util.logging.Logger getParentLogger() { return null; }\n}\n";

  /** Connection c1 of the project (driver com.acme.db.Driver in the library Oracle JDBC). */
  public void testWizardWritesFixture() throws Exception {
    TempProject p = new TempProject("default.package=com.acme\nlibraries=JUnit Runtime\n" +
                                    "library.Oracle\\ JDBC=lib/driver.jar\n" +
                                    "connection.c1.url=jdbc:acme:db\nconnection.c1.user=scott\n" +
                                    "connection.c1.password=tiger\nconnection.c1.driver=com.acme.db.Driver\n");
    File jar = driverJar(new File(p.dir(), "lib/driver.jar"));
    Gui.onNextDialog(d -> {
      Gui.click(d, "Next >");
      Gui.click(d, "Next >");
      ClassInfoPanel info = (ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0);
      assertEquals("JdbcTestFixture", info.getClassName());
      // The package is the project's default package with test. in front, so the file is written
      // under src/test/ in that package path.
      assertEquals("test.com.acme", info.getPackageName());
      Gui.click(d, "Next >");
      Gui.click(d, "Finish");
    });
    assertTrue(new TestFixtureWizardAddin().invoke(p.context(null)));
    Gui.checkDialogs();

    String text = p.read("src/test/com/acme/JdbcTestFixture.java");
    // Spaces are removed before matching, so the registration call is found however it is spaced;
    // "newcom" is what "new com" becomes.
    assertTrue(text, text.replace(" ", "").contains("DriverManager.registerDriver(newcom.acme.db.Driver());"));
    assertTrue(text, text.contains("DriverManager.getConnection(getConnectionURL(), getUserName(), getPassword());"));
    assertTrue(text, text.contains("_connection.close();"));
    assertTrue(text, text.contains("\"scott\"") && text.contains("\"tiger\"") && text.contains("\"jdbc:acme:db\""));
    assertTrue(p.project().getLibraries().contains("Oracle JDBC"));
    p.assertCompiles(jar);
  }

  /** Without a connection the Connection page shows its message and stays. */
  public void testNoConnection() throws Exception {
    TempProject p = new TempProject("libraries=JUnit Runtime\n");
    TestFixtureWizard w = new TestFixtureWizard(p.context(null));
    w.start();
    w.next();
    assertFalse(Gui.nextAnswering(w, "Select a connection", "OK"));
  }

  private static File driverJar(File jar) throws Exception {
    // Compiles DRIVER with the system compiler into a temporary directory, where run returning 0
    // means success, then writes the class into a one-entry jar at the path the project lists for
    // its driver library, creating the lib directory first.
    File src = Files.createTempDirectory("driver").toFile();
    File java = new File(src, "Driver.java");
    Files.write(java.toPath(), DRIVER.getBytes("UTF-8"));
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", src.getPath(), java.getPath()));
    jar.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
      out.putNextEntry(new JarEntry("com/acme/db/Driver.class"));
      out.write(Files.readAllBytes(new File(src, "com/acme/db/Driver.class").toPath()));
    }
    return jar;
  }
}
