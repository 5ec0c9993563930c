/*
 * Holds the Japanese texts, image paths and help identifiers for a JUnit test-suite wizard and its
 * refresh dialog as one ordered array, with int constants naming each position. Every static
 * accessor delegates to one shared bundle. The static initializer loads that bundle once through
 * BundleLoader, using the name and class loader of TestSuiteArb. Callers pass one of the constants
 * as the key. A new entry needs a string appended to contents and a constant whose value equals
 * its position.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
* TestSuiteArb resource bundle.
*/
public final class TestSuiteArb_ja extends ArrayResourceBundle
{
  /**
   * Assigned only in the static initializer and read by every static accessor, so none of them
   * works if that load fails.
   */
  private static final ArrayResourceBundle resources;
  /**
   * Each constant is the index of its entry in contents, and the values run without gaps from 0 to
   * 48. The entry at index 1 is a single letter, kept separate from the menu text at index 0.
   */
  public static final int MENU_UPDATE_TEST_SUITE = 0;
  public static final int MENU_UPDATE_TEST_SUITE_MNEMONIC = 1;
  public static final int REFRESH_TEST_SUITE_DLG_TITLE = 2;
  public static final int REFRESH_TEST_SUITE_DLG_INTRO = 3;
  public static final int REFRESH_TEST_SUITE_DLG_LIST_LABEL = 4;
  public static final int REFRESH_TEST_SUITE_DLG_SELECT_ALL_BUTTON = 5;
  public static final int REFRESH_TEST_SUITE_DLG_DESELECT_ALL_BUTTON = 6;
  public static final int REFRESH_TEST_SUITE_DLG_BROWSE_CLASSES_BUTTON = 7;
  public static final int REFRESH_TEST_SUITE_ERROR_INVALID_SUITE_METHOD = 8;
  public static final int REFRESH_TEST_SUITE_ERROR_NO_NEW_TESTCASES = 9;
  public static final int REFRESH_TEST_SUITE_ERROR_TITLE = 10;
  public static final int GALLERY_ITEM_NAME = 11;
  public static final int GALLERY_ITEM_DESC = 12;
  public static final int WIZARD_TITLE = 13;
  public static final int TESTSUITE_WIZARD_IMAGE = 14;
  public static final int WIZARD_ICON_IMAGE = 15;
  public static final int WELCOME_TEXT = 16;
  public static final int WELCOME_DESCRIPTION = 17;
  public static final int MSG_INVALID_CLASS_NAME = 18;
  public static final int MSG_INVALID_PACKAGE_NAME = 19;
  public static final int MSG_INVALID_NAME = 20;
  public static final int MSG_DUPLICATE_FILE_NAME_TITLE = 21;
  public static final int MSG_DUPLICATE_FILE_NAME = 22;
  public static final int CLASS_INFO_INTRO_TEST = 23;
  public static final int CLASS_INFO_TITLE = 24;
  public static final int CLASS_INFO_PACKAGE_NAME = 25;
  public static final int CLASS_INFO_CLASS_NAME = 26;
  public static final int CLASS_INFO_BASE_CLASS = 27;
  public static final int CLASS_INFO_BROWSE_PACKAGES = 28;
  public static final int CLASS_INFO_BROWSE_CLASSES = 29;
  public static final int CLASS_INFO_GENERATE_STUBS_LABEL = 30;
  public static final int CLASS_INFO_GENERATE_MAIN = 31;
  public static final int CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT = 32;
  public static final int TEST_LIST_TITLE = 33;
  public static final int TEST_LIST_INTRO = 34;
  public static final int TEST_LIST_TESTCASES_LABEL = 35;
  public static final int TEST_LIST_SELECT_ALL = 36;
  public static final int TEST_LIST_DESELECT_ALL = 37;
  public static final int TEST_LIST_BROWSE_CLASSES = 38;
  public static final int FINISH_PAGE_TITLE = 39;
  public static final int FINISH_SUMMARY_TEXT = 40;
  public static final int FINISH_MINOR_SUMMARY_TEXT = 41;
  public static final int FINISH_CLASS_PROMPT = 42;
  public static final int FINISH_BASE_CLASS_PROMPT = 43;
  public static final int FINISH_SELECTED_CASES_PROMPT = 44;
  public static final int WELCOME_HELP_ID = 45;
  public static final int CLASS_INFO_HELP_ID = 46;
  public static final int TEST_LIST_HELP_ID = 47;
  public static final int FINISH_HELP_ID = 48;
    
  /**
   * Position is the key, so index n must hold the text for the constant valued n. For example,
   * WIZARD_ICON_IMAGE = 15 selects "images/testsuite_icon.gif", and inserting an entry mid-array
   * would shift every later constant onto the wrong text. Entries 18, 19 and 22 carry a {0}
   * placeholder for the format methods. Entries 45 to 48 are help identifiers rather than display
   * text.
   */
  private static final Object[] contents =
  {
    /*  0 */ "テスト・スイートのリフレッシュ...",
    /*  1 */ "R",
    /*  2 */ "テスト・スイートのリフレッシュ",
    /*  3 */ "このテスト・スイートから実行するTestCaseクラスを選択します。",
    /*  4 */ "テスト・ケース(&T):",
    /*  5 */ "すべて選択(&S)",
    /*  6 */ "すべて選択解除(&D)",
    /*  7 */ "参照(&B)...",
    /*  8 */ "テスト・スイートの更新に失敗しました。suite()メソッドにエラーが含まれている可能性があります。",
    /*  9 */ "新しいテスト・ケースは追加されませんでした。テスト・スイートは最新の状態です。",
    /* 10 */ "テスト・スイートをリフレッシュできません",
    /* 11 */ "テスト・スイート",
    /* 12 */ "テスト・スイートの作成ウィザードを開き、1つ以上のテスト・ケースを実行するJUnit TestSuiteを作成できます。このウィザードを使用する前に、テスト・ケースを作成しておく必要があります。\n\nこのオプションを有効にするには、ナビゲータでプロジェクトまたはファイルを選択する必要があります。",
    /* 13 */ "テスト・スイートの作成",
    /* 14 */ "images/wizard.gif",
    /* 15 */ "images/testsuite_icon.gif",
    /* 16 */ "JUnitテスト・スイート・ウィザードへようこそ",
    /* 17 */ "\n\nこのウィザードでは、スイートの一部として実行する様々なTestCaseクラスを選択することにより、JUnitテスト・スイートを作成できます。生成したクラスには、選択したテスト・ランナーを起動するmain()メソッドが含まれます。\n\n「次へ」をクリックして続行します。",
    /* 18 */ "\"{0}\"は有効なクラス名ではありません。クラス名は有効なJava識別子である必要があります。",
    /* 19 */ "\"{0}\"は有効なパッケージ名ではありません。 ",
    /* 20 */ "無効な名前",
    /* 21 */ "重複したファイル名",
    /* 22 */ "\"{0}\"というファイルはすでに存在します。置き換えますか。",
    /* 23 */ "新規JUnitテスト・スイートのクラス情報を指定します。",
    /* 24 */ "クラス",
    /* 25 */ "パッケージ名(&P): ",
    /* 26 */ "クラス名(&C): ",
    /* 27 */ "拡張対象(&X): ",
    /* 28 */ "参照(&W)...",
    /* 29 */ "参照(&R)...",
    /* 30 */ "次のメソッド・スタブを生成します:",
    /* 31 */ "public static void main(String[] args) (&M)",
    /* 32 */ "TestRunner文追加(&A):",
    /* 33 */ "テスト・ケース",
    /* 34 */ "新しいテスト・スイートで実行するテスト・ケースを選択します。",
    /* 35 */ "テスト・ケース(&T):",
    /* 36 */ "すべて選択(&A)",
    /* 37 */ "すべて選択解除(&D)",
    /* 38 */ "参照(&W)...",
    /* 39 */ "サマリー",
    /* 40 */ "テスト・スイートの定義が完了しました。",
    /* 41 */ "「終了」をクリックすると、新しいテスト・スイートが作成されて開きます。",
    /* 42 */ "クラス: ",
    /* 43 */ "スーパークラス: ",
    /* 44 */ "選択済テスト・ケース: ",
    /* 45 */ "f1_junitsuitewwelcome_html",
    /* 46 */ "f1_junitsuitewclass_html",
    /* 47 */ "f1_junitsuitewcases_html",
    /* 48 */ "f1_junitsuitewsummary_html",
  };

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }
  
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }
  
  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }  

  /**
   * Supplies the array that ArrayResourceBundle's lookups index into; the array itself is
   * returned, not a copy.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Passes the whole argument array through, so its order decides which value fills {0}, {1} and
   * so on.
   */
  public static String format(int key, Object[] values)
  {
    return resources.formatImpl(key, values);
  }
  
  /**
   * Fits the single-placeholder entries, such as MSG_DUPLICATE_FILE_NAME, whose {0} receives
   * value.
   */
  public static String format(int key, Object value)
  {
    return resources.formatImpl(key, value);
  }

  public static String format(int key, Object value1, Object value2)
  {
    return resources.formatImpl(key, value1, value2);
  }

  public static String format(int key, Object value1, Object value2, Object value3)
  {
    return resources.formatImpl(key, value1, value2, value3);
  }
  
  /**
   * Meant for entries that hold image paths, such as TESTSUITE_WIZARD_IMAGE at 14; the path is
   * resolved inside the bundle's getIconImpl.
   */
  public static Icon getIcon(int key)
  {
    return resources.getIconImpl(key);
  }

  public static Image getImage(int key)
  {
    return resources.getImageImpl(key);
  }

  /**
   * The key should point at an entry like MENU_UPDATE_TEST_SUITE_MNEMONIC, whose text is one
   * character.
   */
  public static char getMnemonic(int key)
  {
    return resources.getMnemonicImpl(key);
  }

  /**
   * Starts null because it has no initializer. The static initializer fills it on the first lookup
   * and reuses it for the second, so the class name is resolved only once.
   */
  private static Class testSuiteArbClass; // cache of TestSuiteArb

  /**
   * Rethrows the checked ClassNotFoundException as an Error, so the method can be called inside
   * the static initializer's expression. If the class is missing, initialization of this class
   * fails rather than continuing with a null bundle.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  static
  {
    // The two ternaries both test the cache. The first loads TestSuiteArb and stores it, and the
    // second finds it already set, supplying the bundle name and the class loader that
    // BundleLoader searches. The bundle is requested under TestSuiteArb's name, not this class's
    // name.
    resources = (ArrayResourceBundle)
      BundleLoader.getBundle((testSuiteArbClass != null ? testSuiteArbClass :
      (testSuiteArbClass = loadClass("oracle.jdevimpl.wizard.junit.resource.TestSuiteArb"))).getName(),
      (testSuiteArbClass != null ? testSuiteArbClass :
      (testSuiteArbClass = loadClass("oracle.jdevimpl.wizard.junit.resource.TestSuiteArb"))).getClassLoader());
  }
}
