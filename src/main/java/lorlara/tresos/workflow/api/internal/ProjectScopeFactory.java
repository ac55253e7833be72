package lorlara.tresos.workflow.api.internal;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;

public class ProjectScopeFactory {
    /**
     * The holder class delays creating the shared instance until getInstance is first called, and
     * class initialization creates it exactly once.
     */
    private static class ProjectScopeFactoryHolder {
        private static final ProjectScopeFactory INSTANCE = new ProjectScopeFactory();
    }
    
    public static ProjectScopeFactory getInstance() {
        return ProjectScopeFactoryHolder.INSTANCE;
    }
    
    private HashMap<IProject, ProjectScope> m_projectScope;
    
    public ProjectScopeFactory() {
        m_projectScope = new HashMap<IProject, ProjectScope>();
    }

    /**
     * Returns the ProjectScope for an IProject, using cached versions
     * @param project the project to get the scope for
     * @return the cached or newly created scope of the project
     */
    public ProjectScope getScope(IProject project) {
        ProjectScope scope = m_projectScope.get(project);
        if (scope == null) {
            scope = new ProjectScope(project);
            m_projectScope.put(project, scope);
        }
        return scope;
    }

}
