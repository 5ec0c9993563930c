package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Japanese resource bundle, mapping indexed keys to values.
 *
 * @see java.util.ResourceBundle
 * @see JdbcFixtureArb
 */
public  final class JdbcFixtureArb_ja extends ArrayResourceBundle
{

  /**
   * Retrieves the singleton instance of this class's <code>ArrayResourceBundle</code>.
   * @return the singleton bundle for this class.
   *
   * @see java.util.ResourceBundle#getBundle
   */
  public static final ArrayResourceBundle getInstance()
  {
    // Returns the bundle that the static block resolves for the base name JdbcFixtureArb. Every
    // caller shares the same object, and it need not be this Japanese class.
    return resources;
  }
    
  /**
   * Convenience accessor for a <code>String resource</code>.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static String getString(int index)
  {
    // This accessor and every other static accessor read from that resolved bundle, not from this
    // class's own contents array. Results follow whichever locale variant the loader picked.
    return resources.getStringImpl(index);
  }

  /**
   * Convenience accessor for a <code>char resource</code>.
   * @param  index the index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static char getChar(int index)
  {
    return resources.getCharImpl(index);
  }

  /**
   * Convenience accessor for an <code>Integer resource</code>.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Integer getInteger(int index)
  {
    return resources.getIntegerImpl(index);
  }

  /**
   * Convenience accessor for a formatted resource.
   * @param index of the resource.
   * @param arguments to be formatted into the resource.
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object[] arguments)
  {
    // Use format for entries that hold {0}-style placeholders. For example,
    // FIXTURE_MSG_INVALID_CLASSNAME takes the rejected name as its only argument.
    return resources.formatImpl(index, arguments);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index
   * @param arg0
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0)
  {
    return resources.formatImpl(index, arg0);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index
   * @param arg0
   * @param arg1
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0, Object arg1)
  {
    return resources.formatImpl(index, arg0, arg1);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index of the resource.
   * @param arg0
   * @param arg1
   * @param arg2
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0, Object arg1, Object arg2)
  {
    return resources.formatImpl(index, arg0, arg1, arg2);
  } 


  /**
   * Convenience accessor for an <code>Icon</code> resource.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Icon getIcon(int index)
  {
    return resources.getIconImpl(index);
  }

  /**
   * Convenience accessor for an <code>Image</code> resource.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Image getImage(int index)
  {
    return resources.getImageImpl(index);
  }

  /**
   * Provides the contents of the resource bundle.
   */
  protected Object[] getContents()
  {
      return contents;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked error, because the static
   * initializer cannot throw checked exceptions. Only the message is carried into the error.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException classNotFoundException)
    {
      throw (NoClassDefFoundError)
        new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
  
  /**
   * Assigned exactly once, in the static block, and every static accessor dereferences it. If that
   * block fails, the JVM throws ExceptionInInitializerError on first use and NoClassDefFoundError
   * afterwards.
   */
  private static final ArrayResourceBundle resources;

  /**
   * Each constant is the position of its entry in contents, from 0 to 29 for the 30 entries.
   * Inserting or removing an entry shifts every later index, so the constants and the array must
   * change together.
   */
  public static final int GALLERY_ITEM_NAME = 0;
  public static final int GALLERY_ITEM_DESC = 1;
  public static final int FIXTURE_WIZARD_TITLE = 2;
  public static final int FIXTURE_WIZARD_IMAGE = 3;
  public static final int FIXTURE_WIZARD_ICON_IMAGE = 4;
  public static final int FIXTURE_MSG_INVALID_CLASSNAME = 5;
  public static final int FIXTURE_MSG_INVALID_PACKAGE_NAME = 6;
  public static final int FIXTURE_MSG_INVALID_NAME = 7;
  public static final int FIXTURE_MSG_DUPLICATE_FILE_NAME_TITLE = 8;
  public static final int FIXTURE_MSG_DUPLICATE_FILE_NAME = 9;
  public static final int FIXTURE_CONNECTION_ERROR_MSG_TITLE = 10;
  public static final int FIXTURE_CLASS_INFO_TITLE = 11;
  public static final int FIXTURE_CLASS_INFO_PACKAGE_NAME = 12;
  public static final int FIXTURE_CLASS_INFO_CLASS_NAME = 13;
  public static final int FIXTURE_CLASS_INFO_BASE_CLASS = 14;
  public static final int FIXTURE_CLASS_INFO_BROWSE_PACKAGES = 15;
  public static final int FIXTURE_CLASS_INFO_BROWSE_CLASSES = 16;
  public static final int FIXTURE_CLASS_INFO_INTRO_TEST = 17;
  public static final int FIXTURE_MSG_SEL_CONNECTION = 18;
  public static final int FIXTURE_WELCOME_TEXT = 19;
  public static final int FIXTURE_WELCOME_DESCRIPTION = 20;
  public static final int FINISH_PAGE_TITLE = 21;
  public static final int WELCOME_HELP_ID = 22;
  public static final int CONNECTION_HELP_ID = 23;
  public static final int CLASS_HELP_ID = 24;
  public static final int FINISH_HELP_ID = 25;
  public static final int FINISH_TITLE = 26;
  public static final int FINISH_CLASS_PROMPT = 27;
  public static final int FINISH_BASE_CLASS_PROMPT = 28;
  public static final int FINISH_CONNECTION_NAME_PROMPT = 29;

  private static Class cachedJdbcFixtureArbClass;

  // Loads the base bundle through the class loader of JdbcFixtureArb.
  static
  {
    // The Class object is looked up once and then reused for both the bundle name and its class
    // loader.
    Class local_cachedJdbcFixtureArbClass = cachedJdbcFixtureArbClass;
    if(null == local_cachedJdbcFixtureArbClass)
      cachedJdbcFixtureArbClass = local_cachedJdbcFixtureArbClass = 
      loadClass("oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb");
      
    String bundleClassName;
    bundleClassName = local_cachedJdbcFixtureArbClass.getName();

    local_cachedJdbcFixtureArbClass = cachedJdbcFixtureArbClass;
    if(null == local_cachedJdbcFixtureArbClass)
      cachedJdbcFixtureArbClass = local_cachedJdbcFixtureArbClass = 
      loadClass("oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb");
    ClassLoader classLoader;
    classLoader = local_cachedJdbcFixtureArbClass.getClassLoader();
    
    ResourceBundle resourceBundle;
    // The fully qualified name of JdbcFixtureArb is the bundle base name. Looking it up through
    // that class's loader lets the search reach variants packaged beside it.
    resourceBundle = BundleLoader.getBundle(bundleClassName, classLoader);
    // If the loader returns some other ResourceBundle type, this cast throws ClassCastException
    // and class initialization fails.
    resources = (ArrayResourceBundle)resourceBundle;
  }

  /**
   * Static fields initialise in textual order, so this array is still null while the static block
   * above runs. Image paths and help ids are identifiers, not display text, so they are not
   * translated.
   */
  private static final Object contents[] = {
    /* GALLERY_ITEM_NAME */ "JDBCテスト・フィクスチャ",
    /* GALLERY_ITEM_DESC */ "「JDBCテスト・フィクスチャの作成」ダイアログを開き、JUnitテスト・ケースにJDBC接続を提供するために事前構成されるテスト・フィクスチャを作成できます。\n\nこのオプションを有効にするには、ナビゲータでプロジェクトまたはファイルを選択する必要があります。",
    /* FIXTURE_WIZARD_TITLE */ "JDBCテスト・フィクスチャの作成",
    /* FIXTURE_WIZARD_IMAGE */ "images/wizard.gif",
    /* FIXTURE_WIZARD_ICON_IMAGE */ "images/testfixture_jdbc_icon.gif",
    /* FIXTURE_MSG_INVALID_CLASSNAME */ "\"{0}\"は無効なクラス名です。クラス名は有効なJava識別子である必要があります。",
    /* FIXTURE_MSG_INVALID_PACKAGE_NAME */ "\"{0}\"は有効なパッケージ名ではありません。 ",
    /* FIXTURE_MSG_INVALID_NAME */ "無効な名前",
    /* FIXTURE_MSG_DUPLICATE_FILE_NAME_TITLE */ "重複したファイル名",
    /* FIXTURE_MSG_DUPLICATE_FILE_NAME */ "\"{0}\"というファイルはすでに存在します。置き換えますか。",
    /* FIXTURE_CONNECTION_ERROR_MSG_TITLE */ "接続エラー",
    /* FIXTURE_CLASS_INFO_TITLE */ "クラス",
    /* FIXTURE_CLASS_INFO_PACKAGE_NAME */ "パッケージ名(&P): ",
    /* FIXTURE_CLASS_INFO_CLASS_NAME */ "クラス名(&C): ",
    /* FIXTURE_CLASS_INFO_BASE_CLASS */ "拡張対象(&X): ",
    /* FIXTURE_CLASS_INFO_BROWSE_PACKAGES */ "参照(&W)",
    /* FIXTURE_CLASS_INFO_BROWSE_CLASSES */ "参照(&R)...",
    /* FIXTURE_CLASS_INFO_INTRO_TEST */ "新規JUnitテスト・フィクスチャのクラス情報を指定します。",
    /* FIXTURE_MSG_SEL_CONNECTION */ "接続を選択します",
    /* FIXTURE_WELCOME_TEXT */ "JDBCテスト・フィクスチャの作成ウィザードへようこそ",
    /* FIXTURE_WELCOME_DESCRIPTION */ "\n\nこのウィザードでは、JUnitテスト・ケースでJDBC接続の指定に使用できるJDBCテスト・フィクスチャを作成できます。\n\n「次へ」をクリックして続行します。",
    /* FINISH_PAGE_TITLE */ "サマリー",
    /* WELCOME_HELP_ID */ "f1_junitjdbcfixwwelcome_html",
    /* CONNECTION_HELP_ID */ "f1_junitjdbcfixwconnection_html",
    /* CLASS_HELP_ID */ "f1_junitjdbcfixwclass_html",
    /* FINISH_HELP_ID */ "f1_junitjdbcfixwsummary_html",
    /* FINISH_TITLE */ "JDBCテスト・フィクスチャ・ウィザードが完了しました。",
    /* FINISH_CLASS_PROMPT */ "クラス: ",
    /* FINISH_BASE_CLASS_PROMPT */ "スーパークラス: ",
    /* FINISH_CONNECTION_NAME_PROMPT */ "接続名: ",
  };
}
