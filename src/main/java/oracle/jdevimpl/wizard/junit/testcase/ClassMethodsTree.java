/*
 * Shows a tree for one class, built by ClassTreeModel, in which several non-adjacent nodes can be
 * selected at once. The chosen class and methods are read back through the model, and both getters
 * return null while no class is set.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.util.Vector;

import javax.swing.ToolTipManager;
import javax.swing.tree.TreeSelectionModel;

import oracle.ide.controls.KeyNavigableTree;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.tree.TreeMouseAdapter;

/**
 * Tree of a class's methods to select for test generation.
 */
public class ClassMethodsTree extends KeyNavigableTree
{
    /**
     * Null while no class is set; otherwise it is the same object installed as the tree model.
     */
    ClassTreeModel _model;

    public ClassMethodsTree()
    {
        setModel( null );
        setRootVisible( true );
        getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
        addMouseListener( new TreeMouseAdapter( this ) );

        // Swing trees show cell tooltips only after registration with the shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent( this );

    }

    public void setClassName( Project project, String sClassName )
    {
        // A null or empty name clears the tree; any other name builds a fresh model, replacing the
        // previous one and its selection.
        if( sClassName == null ||
            sClassName.equals( "" ) )
        {
            _model = null;
            setModel( null );
        }
        else
        {
            _model = new ClassTreeModel( project, sClassName );
            // The renderer comes from the model and is installed before the model itself.
            setCellRenderer( _model.getTreeCellRenderer() );
            setModel( _model );
        }
    }

    public JavaClass getSelectedClass()
    {
        if( _model != null )
        {
            return _model.getSelectedClass();
        }

        return null;
    }

    public Vector getSelectedMethods()
    {
        if( _model != null )
        {
            return _model.getSelectedMethods();
        }

        return null;
    }



}
