/*
 * Builds a flat checkbox tree of the non-private methods of a class resolved through the project's
 * JavaManager, its superclasses, and its public non-interface inner classes, each class as one
 * node under a "Methods" root. The constructor resolves the class and fills the tree once.
 * Selection is stored only in each MethodTreeNode's flag. Every change of that flag is reported to
 * addSelectedNode or removeSelectedNode, so _selectedMethods stays in step and getSelectedMethods
 * can map it back to JavaMethod objects. Class nodes keep no state: their selection is worked out
 * from their leaves, and MethodRenderer draws checkboxes from these flags.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;

import oracle.ide.controls.JLabeledCheckBox;
import oracle.ide.controls.OverlayIcon;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.jdeveloper.icons.JavaIcons;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.tree.TreeMouseClickHandler;
import oracle.jdevimpl.java.JavaArb;

/**
 * A flat tree model of all of the methods of a particular class. This
 * provides a convenient way to filter out and visually segregate the
 * methods on a per-class basis.
 */
public class ClassTreeModel extends DefaultTreeModel {
    /**
     * Project whose JavaManager resolves the class name given to the constructor.
     */
    private Project _project;
    private DefaultMutableTreeNode _root;
    /**
     * Class named in the constructor; the superclass walk and the inner-class scan both start from
     * its resolved type.
     */
    private JavaClass _baseclass;
    /**
     * One renderer instance, created on first request and shared by every cell of the tree.
     */
    private MethodRenderer _methodRenderer;

    /**
     * Keep track of the currently selected nodes. This is neccessary because
     * we don't maintain any kind of selection model for the tree.
     */
    private Vector _selectedMethods;

    private static final String ABSTRACT = "abstract ";
    /**
     * Pieces used by MethodTreeNode.toString to build labels such as "put(String, Object) :
     * Object".
     */
    private static final String UNKNOWN_TYPE = "Unknown Type";
    private static final String COMMA_SPACE = ", ";
    private static final String SPACE = " ";
    private static final String PAREN_OPEN = "(";
    private static final String PAREN_CLOSE = ")";

    /**
     * Creates the empty selection list; the constructor calls it before building nodes, so the
     * list exists before any leaf can report a selection.
     */
    private void initSelectedMethods() {
        // do this once for all constructors
        _selectedMethods = new Vector();
    }

    public ClassTreeModel(Project project, String sClass) {
        // The root is a plain DefaultMutableTreeNode, so the renderer sends it to its fallback
        // branch.
        super(new DefaultMutableTreeNode("Methods"));
        initSelectedMethods();
        _project = project;
        _root = (DefaultMutableTreeNode) getRoot();

        // The class is looked up by name through the project's JavaManager.
        JavaManager jm = JavaManager.getJavaManager(_project);
        _baseclass = jm.getClass(sClass);

        // Runs last, because populating needs _baseclass to be set.
        populateTreeWithClassInfo();
    }

    /**
     * @return the class that's the foundation of this model.
     */
    public JavaClass getSelectedClass() {
        return _baseclass;
    }

    /**
     * @return a list of JavaMethod objects corresponding to the currently
     *   selected tree nodes.
     */
    public Vector getSelectedMethods() {
        // Builds a new vector in the order the nodes were selected, so callers can change it
        // without touching the model's list. For example, selecting foo, then bar, then clearing
        // foo gives [bar].
        Vector methods = new Vector(_selectedMethods.size());
        Iterator iter = _selectedMethods.iterator();
        while (iter.hasNext()) {
            MethodTreeNode node = (MethodTreeNode) iter.next();
            methods.addElement(node.getJavaMethod());
        }

        return methods;
    }

    /**
     * Selects all top-level (ie class) nodes.
     */
    public void selectAll() {
        // Goes only through the root's class nodes; each pushes the state down to its method
        // leaves, which update _selectedMethods.
        setChildrenSelected(true);
    }

    /**
     * Deselects all top-level (ie class) nodes.
     */
    public void deselectAll() {
        setChildrenSelected(false);
    }

    /**
     * Iterates over the tree's children and appropriately sets the state
     * of the top-level (ie class) nodes.
     */
    private void setChildrenSelected(boolean selected) {
        // The root's children are the flat class nodes; the instanceof check skips anything else.
        Enumeration e = _root.children();
        while (e.hasMoreElements()) {
            Object node = e.nextElement();

            if(node instanceof ClassTreeNode)
                ((ClassTreeNode) node).setSelected(selected);
        }
    }

    /**
     * Places the passed node into the collection of selected nodes.
     * @param node defines the method to mark as selected.
     */
    public void addSelectedNode(MethodTreeNode node) {
        // The indexOf check keeps the list free of duplicates even if a node reports the same
        // selection twice.
        if(_selectedMethods.indexOf(node) == -1)
            _selectedMethods.addElement(node);
    }

    /**
     * Removes the passed node from the collection of selected nodes.
     * @param node defines the method to mark unselected.
     */
    public void removeSelectedNode(MethodTreeNode node) {
        // Removing a node that is not in the list does nothing.
        if(_selectedMethods.indexOf(node) != -1)
            _selectedMethods.removeElement(node);
    }

    /**
     * Walks up the class hierarchy, obtaining method information for each
     * class.
     */
    private void populateTreeWithClassInfo() {
        // Starts at the base type and follows getSuperclass until it returns null. Each level gets
        // a class node, which joins the root only if it has at least one method. getInners is true
        // only on the first pass, so inner classes are collected only from the base class. For a
        // base Foo extends Bar with public inner class Foo.Baz, the root order is Foo, Foo.Baz,
        // Bar, then Bar's superclasses.
        JavaType currParent;
        boolean getInners = true;

        // walk up the superclass chain
        for (currParent = _baseclass.getResolvedType();
             currParent != null; 
             currParent = currParent.getSuperclass()) {
            // A null parent keeps every class node directly under the root.
            ClassTreeNode node = new ClassTreeNode(currParent, null);
            populateNodeWithClassMethods(node, currParent);

            if (node.getChildCount() > 0) {
                _root.add(node);
            }

            if (getInners) {
                populateNodeWithInnerClasses(currParent);
                getInners = false;
            }
        }
    }

    /**
     * Recurses through nested classes depth first. Each kept inner class becomes its own node
     * directly on the root, not under its enclosing class.
     */
    private void populateNodeWithInnerClasses(JavaType javaType) {
        Iterator inners = javaType.getClasses().iterator();

        while (inners.hasNext()) {
            JavaClass innerClass = (JavaClass) inners.next();

            // skip anything not visible!
            if (!innerClass.isPublic() || innerClass.isInterface()) {
                // Because this skip comes before the recursive call, classes nested inside a
                // skipped non-public class or interface are skipped too.
                continue;
            }
            JavaType innerType = innerClass.getResolvedType();
            ClassTreeNode child = new ClassTreeNode(innerType, null);
            populateNodeWithClassMethods(child, innerType);
            if (child.getChildCount() > 0) {
                _root.add(child);
            }
            // Nested classes of this inner class are added after it, at the same flat root level.
            populateNodeWithInnerClasses(innerType);
        }
    }

    /**
     * Adds one leaf per declared method in the order getDeclaredMethods returns them. Protected,
     * package-private and abstract methods are kept; only private ones are dropped.
     */
    private void populateNodeWithClassMethods(ClassTreeNode node, JavaType javaType) {
        Iterator methods = javaType.getDeclaredMethods().iterator();

        while (methods.hasNext()) {
            JavaMethod m = (JavaMethod)methods.next();
            int mods = m.getModifiers();
            if (Modifier.isPrivate(mods)) {
                continue;
            }
            MethodTreeNode methodNode = new MethodTreeNode(m, node, this);
            node.add(methodNode);
        }
    }
    
    /**
     * Presents a custom renderer for this tree.
     */
    public TreeCellRenderer getTreeCellRenderer() {
        // Created lazily so the renderer and its child components are made only when a tree asks
        // for them.
        if(_methodRenderer == null)
            _methodRenderer = new MethodRenderer();

        return _methodRenderer;
    }

    /**
     * A tree node that represents a particular class.
     */
    class ClassTreeNode extends DefaultMutableTreeNode
            implements TreeMouseClickHandler {
        private JavaType _cls;
        private ClassTreeNode _parent;

        ClassTreeNode(JavaType cls, ClassTreeNode parent) {
            // The label of a class node is its qualified name, stored as the user object.
            super(cls.getQualifiedName());
            _cls = cls;
            _parent = parent;
            setAllowsChildren(true);
        }

        /**
         * Set this class's selected state to the passed in state. This action
         * will propagate through all of its children.
         * @param sel if true, mark this node as selected.
         */
        public void setSelected(boolean sel) {
            // Selection moves down to the leaves, whose own setSelected updates the model's list;
            // the class node stores nothing.
            Enumeration enumeration = children();
            while (enumeration.hasMoreElements()) {
                DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode) enumeration.nextElement();

                if (node instanceof MethodTreeNode) {
                    ((MethodTreeNode) node).setSelected(sel);
                } else if (node instanceof ClassTreeNode) {
                    ((ClassTreeNode) node).setSelected(sel);
                }
            }
        }

        /**
         * Returns the number of children selected.
         */
        public int getSelectedChildCount() {
            // Counts only direct children whose selection is true; a child class node counts only
            // when it is fully selected.
            int selected = 0;
            Enumeration enumeration = children();

            while (enumeration.hasMoreElements()) {
                DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode) enumeration.nextElement();

                if (node instanceof MethodTreeNode &&
                     ((MethodTreeNode) node).isSelected()) {
                    selected++;
                } else if (node instanceof ClassTreeNode &&
                     ((ClassTreeNode) node).isSelected()) {
                    selected++;
                }
            }
            return selected;
        }

        /**
         * @return true if all children of this node are selected.
         */
        public boolean isSelected() {
            // Derived rather than stored: with three methods and two selected, 3 != 2 gives false.
            // A node with no children would count as selected, but such nodes are never added to
            // the tree.
            return getChildCount() == getSelectedChildCount();
        }

        public void handleMouseClick() {
            // A partly selected class becomes fully selected, and a fully selected class is
            // cleared.
            setSelected(!isSelected());
        }
    }

    /**
     * A leaf tree node that represents a method from a particular class.
     */
    class MethodTreeNode extends DefaultMutableTreeNode
            implements Comparable, TreeMouseClickHandler {
        private ClassTreeModel _model;
        /**
         * Modifiers are cached at construction for the renderer and isAbstract.
         */
        private int _mods;
        private boolean _selected;
        private JavaMethod _mthd;
        private ClassTreeNode _parent;
        /**
         * Label cache filled by the first toString call; later changes to the method do not show.
         */
        private String nodeText;

        MethodTreeNode(JavaMethod mthd, ClassTreeNode parent, ClassTreeModel model) {
            _model = model;
            _mthd = mthd;
            _parent = parent;
            _mods = mthd.getModifiers();
            // Method nodes are always leaves.
            setAllowsChildren(false);
        }

        public JavaMethod getJavaMethod() {
            return _mthd;
        }

        public String toString() {
            // Builds name, parameter types and return type once. For a method put taking
            // java.lang.String and java.lang.Object and returning java.lang.Object, with qualified
            // type names, the label is "put(String, Object) : Object".
            if (nodeText == null) {
                StringBuffer result = new StringBuffer(1024);
                result.append(_mthd.getName());
                Collection params = _mthd.getParameters();
                int length = params.size();
                if (length != 0) {
                    // signature
                    result.append(PAREN_OPEN);
                    // The counter starts at 1 and a separator follows only while counter < length,
                    // so three parameters get two ", " and no trailing comma.
                    int counter = 1;
                    Iterator paramIterator = params.iterator();
                    while (paramIterator.hasNext()) {
                        JavaVariable var = (JavaVariable) paramIterator.next();
                        JavaType vType = var.getResolvedType();
                        // A parameter whose type does not resolve is shown as "Unknown Type".
                        result.append(trimPackage((vType != null) ? 
                                                  vType.getName() : 
                                                  UNKNOWN_TYPE));
                        if (counter < length) {
                            result.append(COMMA_SPACE);
                        }
                    
                        ++counter;
                    }            
                    result.append(PAREN_CLOSE);
                }
                else
                {
                    // A method with no parameters is shown with an empty pair of parentheses.
                    result.append("()");
                }
                JavaType returnType = _mthd.getReturnType();
                result.append(" : ");
                // A null return type is shown as "Unknown Type" without trimming.
                result.append((returnType != null) ? 
                              trimPackage(returnType.getName()) : UNKNOWN_TYPE);
                
                nodeText = result.toString();
            }
            return nodeText;
        }

        public int compareTo(Object object) {
            MethodTreeNode other = (MethodTreeNode)object;
            // Orders nodes by their display labels, ignoring case. Passing anything other than a
            // MethodTreeNode throws ClassCastException.
            return toString().compareToIgnoreCase(other.toString());
        }

        public Object getUserObject() {
            // Returns the method name rather than a stored user object, since the constructor
            // never sets one.
            return _mthd.getName();
        }

        public String getToolTipText() {
            // The tooltip shows the method's full toString rather than the shortened label.
            return _mthd.toString();
        }

        // trim the package off of the class name
        private String trimPackage(String clsName) {
            // Keeps only the text after the last dot: "java.util.List" gives "List". A name with
            // no dot, or whose only dot is its first character, is returned unchanged because of i
            // > 0.
            int i = clsName.lastIndexOf ('.');
            if (i > 0) {
                clsName = clsName.substring(i+1);
            }
            return clsName;
        }

        public void handleMouseClick() {
            // Clicking a leaf flips its checkbox.
            setSelected(!isSelected());
        }

        public void setSelected(boolean sel) {
            // Reports to the model only on a real change, so the model's list matches the flags.
            if(_selected != sel) {
                _selected = sel;

                // notify the controller of the state change
                if(sel)
                    _model.addSelectedNode(this);
                else
                    _model.removeSelectedNode(this);
            }
        }

        public boolean isSelected() {
            return _selected;
        }

        public boolean isAbstract() {
            return Modifier.isAbstract(_mods);
        }

        public int getModifier() {
            return _mods;
        }
    }

    /**
     * Custom renderer that prepends the tree with checkboxes.
     */
    class MethodRenderer extends JLabeledCheckBox 
        implements TreeCellRenderer {
        private DefaultTreeCellRenderer genericRenderer;
        
        public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
            // A method node gets an access icon: protected, public, or otherwise package-private.
            // Private methods never reach here because they are never added.
            if (value instanceof MethodTreeNode) {
                MethodTreeNode methodNode = (MethodTreeNode) value;
                
                int mod = methodNode.getModifier();
                if (Modifier.isProtected(mod)) {
                    // protected
                    label.setIcon(JavaArb.getIcon(63));
                } else if (Modifier.isPublic(mod)) {
                    // public
                    label.setIcon(JavaArb.getIcon(62));
                } else {
                    // package-private
                    label.setIcon(JavaArb.getIcon(65));
                }
                // An abstract method keeps its access icon with a second icon laid over it.
                if (Modifier.isAbstract(mod)) {
                    Icon icon = label.getIcon();
                    label.setIcon(new OverlayIcon(icon,
                                                  JavaArb.getIcon(68)));                    
                }                
                // The checkbox shows the node's own flag; the tree's row selection only affects
                // the label highlight.
                checkBox.setSelected(methodNode.isSelected());
                label.setText(methodNode.toString());
                label.setHasFocus(hasFocus);
                label.setSelected(selected);
                // Both parts follow the tree's enabled state so a disabled tree looks disabled.
                boolean enabled = tree.isEnabled();
                checkBox.setEnabled(enabled);
                label.setEnabled(enabled);
                return this;
            } else if (value instanceof ClassTreeNode &&
                     !((DefaultMutableTreeNode)value).isRoot()) {
                
                // Some leaves selected but not all is the partial state. For example, 2 of 3
                // selected draws a separate pressed-looking checkbox built for this call.
                ClassTreeNode classNode = (ClassTreeNode) value;
                int numChildrenSelected = classNode.getSelectedChildCount();
                if ((numChildrenSelected > 0) && (!classNode.isSelected())) {
                    // partial selection 
                    JLabeledCheckBox check = generatePartialCheckBox();
                    check.label.setIcon(JavaIcons.getIcon(0));
                    check.label.setText(classNode.toString());
                    return check;
                }
                // Reached only when none or all children are selected, so the box is checked
                // exactly when any child is.
                label.setIcon(JavaIcons.getIcon(0));
                label.setText(classNode.toString());
                label.setHasFocus(hasFocus);
                label.setSelected(selected);
                checkBox.setSelected(numChildrenSelected > 0);
                return this;
            }
            
            // Every other value, such as the root, is drawn by a plain DefaultTreeCellRenderer
            // that is created once and reused.
            if(genericRenderer==null) {
                genericRenderer = new DefaultTreeCellRenderer();
            }
            return genericRenderer.getTreeCellRendererComponent
                (tree, value, selected, expanded, leaf, row, hasFocus);
               
        }

        /**
         * Sets the button model to armed, pressed and selected so the partial state looks
         * different from a plain checked box. A new component is made on each call.
         */
        private JLabeledCheckBox generatePartialCheckBox() {
            JLabeledCheckBox cb = new JLabeledCheckBox();

            ButtonModel model = cb.checkBox.getModel();
            model.setArmed(true);
            model.setPressed(true);
            model.setSelected(true);

            return cb;
        }
    }
}
