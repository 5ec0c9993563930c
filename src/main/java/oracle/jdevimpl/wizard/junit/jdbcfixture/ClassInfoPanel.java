/*
 * Specializes the shared class-information panel for the JDBC fixture wizard. After the superclass
 * is built from the wizard state, it replaces the intro, field and browse-button labels with
 * resource-bundle texts and fills the class name field with a default name generated by the wizard
 * state.
 */
package oracle.jdevimpl.wizard.junit.jdbcfixture;

import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

public class ClassInfoPanel extends CommonClassInfoPanel
{
    public ClassInfoPanel(TestFixtureWizardState wizardState)
    {
        super(wizardState);

        // resolve the names
        setIntroLabel(JdbcFixtureArb.getString(17));
        setPackageLabel(JdbcFixtureArb.getString(12));
        setClassLabel(JdbcFixtureArb.getString(13));
        setBaseClassLabel(JdbcFixtureArb.getString(14));
        setBrowsePackagesLabel(JdbcFixtureArb.getString(15));
        setBrowseBaseClassesLabel(JdbcFixtureArb.getString(16));

        // set the default class name
        setClassName(wizardState.generateDefaultClassName("JdbcTestFixture"));
    }
}
