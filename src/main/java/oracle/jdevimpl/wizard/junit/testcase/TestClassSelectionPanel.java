/*
 * Wizard panel where the user picks the class to test and marks which of its methods to cover. A
 * combo box is seeded from the IDE context and headed by a no-class sentinel. It lists the classes
 * in the selected Java file, or the sorted classes of all Java files in a selected directory
 * folder. Changing the combo rebuilds and fully expands the method tree, enables or disables the
 * tree controls, and tells the wizard page set through setWizardPage whether it may advance. The
 * select and deselect buttons act on the tree's ClassTreeModel, and callers read the result
 * through getSelectedClass and getSelectedMethods.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.RelativeDirectoryContextFolder;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.controls.ClassPicker;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.tree.TreeSelectKeyAdapter;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

public class TestClassSelectionPanel extends JPanel {

  JLabel _txtClassPrompt;
  ClassPicker _classPicker;
  JButton _btnBrowseTestClass;
  JButton _btnSelectAll;
  JButton _btnDeselectAll;
  ClassMethodsTree _methodsTree;
  JLabel _treeLabel;
  JMultiLineLabel _infoLabel;
  JScrollPane _treeScrollPane;
  GridBagLayout gridBagLayout;
  TestCaseWizardState _wizardState;
  ClassSelectionPage _wizardPage;

  /**
   * Sentinel first entry of the combo. refreshTree compares the selected item to it by reference,
   * which matches because this same String object is the one added to the model.
   */
  private static final String NO_CLASS =  "(No Class)";  // NOT I18N

  /**
   * Creates every child component before the constructor body runs, since refreshTree and jbInit
   * use these fields; the scroll pane wraps the tree, so the tree is built first.
   */
  private void initFields()
  {
    _txtClassPrompt = new JLabel();
    _classPicker = new ClassPicker();
    _btnBrowseTestClass = new JButton();
    _btnSelectAll = new JButton();
    _btnDeselectAll = new JButton();
    _methodsTree = new ClassMethodsTree();
    _treeLabel = new JLabel();
    _infoLabel = new JMultiLineLabel();
    _treeScrollPane = new JScrollPane(_methodsTree);
    gridBagLayout = new GridBagLayout();
  }

  /**
   * Fills the combo, builds the tree for the initial choice, then lays out the panel. The item
   * listener is added in jbInit, after the initial selection, so filling the combo here does not
   * trigger refreshTree again. Any exception is only printed, leaving the panel partly built.
   */
  public TestClassSelectionPanel(TestCaseWizardState wizardState) {
    initFields();
    try
    {
      _wizardState = wizardState;

      _classPicker.setProject(_wizardState.getProject());
      // The browse button is wired straight to the picker, which serves as its ActionListener.
      _btnBrowseTestClass.addActionListener(_classPicker);

      DefaultComboBoxModel classPickerModel =
                      (DefaultComboBoxModel)_classPicker.getModel();

      // Make sure there is a blank (no-selection) entry at the top.
      classPickerModel.addElement(NO_CLASS);

      // Example: classes {a.B, a.C} give the entries NO_CLASS, a.B, a.C with a.B selected; an
      // empty array leaves NO_CLASS as the only entry.
      String[] classes = buildClassList(wizardState.getContext());
      for (int i = 0; i < classes.length; i++)
      {
        classPickerModel.addElement(classes[i]);
        if (i == 0)
          classPickerModel.setSelectedItem(classes[0]);
      }
      if (_classPicker.getSelectedIndex() == -1)
        classPickerModel.setSelectedItem(NO_CLASS);
      refreshTree();
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void saveState()
  {
  }

  public Component getInitalFocusComponent()
  {
    return _classPicker;
  }


  public void setWizardPage(ClassSelectionPage page)
  {
    _wizardPage = page;
  }

  /**
   * Called after each combo change; the page may advance only while the tree reports a selected
   * class.
   */
  public void updateWizardPage()
  {
    // We need to disable the next button if no classes are selected
    if (_wizardPage == null)
      return;

    if (getSelectedClass() != null)
      _wizardPage.setCanAdvance(true);
    else
      _wizardPage.setCanAdvance(false);
  }

  /**
   * Both getters read the tree, not the combo, so they reflect the class last loaded by
   * refreshTree.
   */
  public JavaClass getSelectedClass()
  {
    return _methodsTree.getSelectedClass();
  }

  public Vector getSelectedMethods()
  {
    return _methodsTree.getSelectedMethods();
  }

  /**
   * Lays out a two-column GridBag: the full-width info label and prompt, the combo with its browse
   * button, the tree label, then the tree in the left column spanning two rows beside the select
   * and deselect buttons. Rows are not numbered; GridBagConstraints.RELATIVE derives them from the
   * order of the add calls.
   */
  private void jbInit() throws Exception
  {
    this.setLayout(gridBagLayout);
    _txtClassPrompt.setText(TestCaseArb.getString(26));
    ResourceUtils.resLabel(_txtClassPrompt, _classPicker, TestCaseArb.getString(28));

    _infoLabel.setText(TestCaseArb.getString(18));

    ResourceUtils.resButton(_btnBrowseTestClass, TestCaseArb.getString(19));
    ResourceUtils.resButton(_btnSelectAll, TestCaseArb.getString(20));
    ResourceUtils.resButton(_btnDeselectAll, TestCaseArb.getString(21));
    // One listener serves the combo and both selection buttons; the browse button is left to the
    // picker.
    InteractionListener listener = new InteractionListener();
    _classPicker.addItemListener(listener);

    _btnSelectAll.addActionListener(listener);
    _btnDeselectAll.addActionListener(listener);

    ResourceUtils.resLabel(_treeLabel, _methodsTree, TestCaseArb.getString(22));
    _methodsTree.setRootVisible(false);
    _methodsTree.setShowsRootHandles(true);

    TreeSelectKeyAdapter keyAdapter = new TreeSelectKeyAdapter(_methodsTree);
    _methodsTree.addKeyListener(keyAdapter);

    Insets labelInsets = new Insets(10, 0, 3, 0);
    Insets leftCol = new Insets(0, 0, 0, 0);
    Insets rightCol = new Insets(0, 8, 0, 0);

    add(_infoLabel,
        new GridBagConstraints(
          0, GridBagConstraints.RELATIVE, 2, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
          leftCol, 0, 0));

    add(_txtClassPrompt,
        new GridBagConstraints(
          0, GridBagConstraints.RELATIVE, 2, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE,
          labelInsets, 0, 0));


    add(_classPicker,
        new GridBagConstraints(
          0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
          leftCol, 0, 0));

    add(_btnBrowseTestClass,
        new GridBagConstraints(
          1, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
          rightCol, 0, 0));

    add(_treeLabel,
        new GridBagConstraints(
          0, GridBagConstraints.RELATIVE, 2, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE,
          labelInsets, 0, 0));

    add(_treeScrollPane,
        new GridBagConstraints(
          0, GridBagConstraints.RELATIVE, 1, 2, 0.0, 0.0 ,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH,
          leftCol, 0, 0));

    add(_btnSelectAll,
        new GridBagConstraints(
          1, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0 ,
          GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
          rightCol, 0, 0));

    // add has already stored its own copy of the Select All constraints, so raising top here
    // leaves a 5 pixel gap above Deselect All only.
    rightCol.top = 5;

    // A weighty of 1.0 lets this last row take the spare height, and the tree spanning that row
    // grows with it, while the NORTH anchor keeps the button at the top.
    add(_btnDeselectAll,
        new GridBagConstraints(
          1, GridBagConstraints.RELATIVE, 1, 1, 0.0, 1.0 ,
          GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
          rightCol, 0, 0));

 }

/**
 * method to build the list of classes to choose in the class chooser
 */
  private String[] buildClassList(Context context)
  {
    // The context element wins; the node is used only when no element is set.
    Object element = context.getElement();
    if (element == null)
    {
      element = context.getNode();
    }

    Project project = context.getProject();
    // Without a project, or for an element of any other kind, the result is an empty array.
    if (project != null)
    {
      JavaManager javaManager = JavaManager.getJavaManager(project);
      if (element instanceof JavaSourceNode)
      {
        // A single file keeps its classes in source order; only the folder case below is sorted.
        List list =
            getContainedClasses(javaManager, (JavaSourceNode)element);
        return (String[])list.toArray(
          new String[list.size()]);
      }
      else if (element instanceof RelativeDirectoryContextFolder)
      {
        ArrayList allClasses = new ArrayList();

        Iterator children = ((Element)element).getChildren();      
        while (children.hasNext()) 
        {
          Element child = (Element)children.next();
          if (child instanceof JavaSourceNode)
          {
            List containedClasses = getContainedClasses(
              javaManager, (JavaSourceNode) child);
            allClasses.addAll(containedClasses);
          }
        }
        // Sorts the qualified names as strings across all files in the folder, so classes from
        // different files are interleaved.
        Collections.sort(allClasses);
        return (String[]) allClasses.toArray(new String[allClasses.size()]);
      }
    }
    return new String[0];
  }

  /**
   * Lists the qualified names of the file's classes and skips interfaces; when getSourceFile
   * returns null the list is empty.
   */
  private List getContainedClasses(
    JavaManager mgr, JavaSourceNode node)
  {
    ArrayList list = new ArrayList();
    SourceFile srcFile = mgr.getSourceFile(node.getURL());
    if (srcFile != null)
    {
      Iterator classes = srcFile.getClasses().iterator();
      while (classes.hasNext())
      {
        JavaClass javaClass = (JavaClass)classes.next();
        if (!javaClass.isInterface())
        {
          list.add(javaClass.getQualifiedName());
        }
      }
    }
    return list;
  }

  /**
   * Rebuilds the tree for the combo's current item. For a real class the tree is hidden while the
   * class loads and every branch expands, then shown again. The tree, its label and both buttons
   * are enabled only in that case.
   */
  private void refreshTree()
  {
    String sClass = (String)_classPicker.getSelectedItem();
    boolean enable = (sClass != null && sClass != NO_CLASS);
    if (enable)
    {
      _methodsTree.setVisible(false);
      _methodsTree.setClassName(_wizardState.getProject(), sClass);
      TreeNode root = (TreeNode)_methodsTree.getModel().getRoot();
      TreePath parent = new TreePath(root);
      expandBranch(parent);
      _methodsTree.setVisible(true);
    }
    else
    {
      _methodsTree.setClassName(_wizardState.getProject(), "");
    }
    _methodsTree.setEnabled(enable);
    _treeLabel.setEnabled(enable);
    _btnDeselectAll.setEnabled(enable);
    _btnSelectAll.setEnabled(enable);
  }


  /**
   * Walks the subtree depth first and expands each child path before its parent, so every node
   * under parent ends up expanded; recursion depth equals tree depth.
   */
  private void expandBranch(TreePath parent)
  {
    TreeNode node = (TreeNode)parent.getLastPathComponent();
    if (node.getChildCount() >= 0)
    {
      Enumeration e = node.children();
      while (e.hasMoreElements())
      {
        TreeNode n = (TreeNode)e.nextElement();
        TreePath path = parent.pathByAddingChild(n);
        expandBranch(path);
      }
    }

    _methodsTree.expandPath(parent);
  }

  /**
   * Combo changes reload the tree and recheck whether the page can advance. Button presses only
   * change which tree nodes are selected, so the page state is not rechecked for them.
   */
  final class InteractionListener
    implements ItemListener, ActionListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      refreshTree();
      updateWizardPage();
    }

    public void actionPerformed(ActionEvent event)
    {
      Object src = event.getSource();

      // The tree stays hidden across the bulk change and is shown again afterwards; an action from
      // any other source only hides and reshows it.
      _methodsTree.setVisible(false);

      if (src == _btnSelectAll)
      {
        ClassTreeModel tmodel = (ClassTreeModel)_methodsTree.getModel();
        tmodel.selectAll();
      }
      else
      if (src == _btnDeselectAll)
      {
        ClassTreeModel tmodel = (ClassTreeModel)_methodsTree.getModel();
        tmodel.deselectAll();
      }
      _methodsTree.setVisible(true);
    }
  }

}
