package lorlara.tresos.workflow.api.workflows.internal;

import java.net.URL;
import java.util.List;

public abstract class Step 
{
	public enum StepState
	{
		OPEN,
		FINISHED,
		TODO
	}
	
	private Step m_parent = null;
	private String m_id;
	private String m_label;
	private String m_next = null;
	private StepState m_state = StepState.OPEN;
	private boolean m_repeatable = false;
	private String m_description = null;
	private URL m_baseURL = null;
	private String m_workflowId;
	private boolean m_needsProject = false;
	
	public Step(Step parent, 
			String id,
			String label,
			String next,
			boolean repeatable,
			String description, 
			boolean needsProject, 
			URL baseURL, 
			String workflowId)
	{
		m_parent = parent;
		m_id = id;
		m_label = label;
		m_next = next;
		m_repeatable = repeatable;
		// An empty description is stored as null, so getDescription returns null for both.
		if (description != null && !"".equals(description))
		{
			m_description = description;
		}
		m_needsProject = needsProject;
		m_baseURL = baseURL;
		m_workflowId = workflowId;
	}
	
	public String getId()
	{
		return m_id;
	}
	
	public String getLabel()
	{
		return m_label;
	}
	
	public Step getParent()
	{
		return m_parent;
	}

	public boolean isRoot()
	{
		return m_parent == null;
	}
	
	public String getNext()
	{
		return m_next;
	}
	
	public boolean hasNext()
	{
		return (m_next != null);
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	public URL getBaseURL()
	{
		return m_baseURL;
	}
	
	public String getWorkflowId()
	{
		return m_workflowId;
	}
	
	public boolean isOpen()
	{
		return (m_state == StepState.OPEN);
	}
	
	public boolean isFinished()
	{
		return (m_state == StepState.FINISHED);
	}
	
	public boolean isTodo()
	{
		return (m_state == StepState.TODO);
	}

	public void setState(StepState state)
	{
		m_state = state;
	}
	
	public boolean isRepeatable()
	{
		return m_repeatable;
	}
	
	public boolean needsProject()
	{
		return m_needsProject;
	}
	
	public boolean isAvailable()
	{
		return true;
	}
	
	public abstract boolean isActionStep();
	public abstract boolean isGroupStep();
	
	public void setFinished(boolean userAction)
	{
		// Repeatable steps are finished only by an explicit user action; automatic completion
		// leaves them unchanged.
		if (isRepeatable() && (! userAction))
		{
			return;
		}
		
		// Captured before doSetFinished overwrites the state; propagation needs it to decide
		// whether a sequence parent reopens.
		boolean wasTodo = isTodo();

		doSetFinished(userAction);
		propagateFinishState(wasTodo);
	}
	
	protected void doSetFinished(boolean userAction)
	{
		setState(StepState.FINISHED);
	}
	
	private void propagateFinishState(boolean wasTodo)
	{
		GroupStep parent = (GroupStep) getParent();
		if (parent == null)
		{
			return;
		}
		
		boolean parentWasTodo = parent.isTodo();
		
		if (parent.isChoiceGroup())
		{
			// for "choice" no other TODOs exist
			parent.resetTodoState();
			parent.setState(StepState.FINISHED);
		}
		else
		{
			StepState childrenState = getAllChildrenState(parent);
			if (childrenState == StepState.FINISHED)
			{
				parent.setState(StepState.FINISHED);
			}
			else if (childrenState == StepState.OPEN)
			{
				if (! wasTodo)
				{
					return;
				}
				// a sequence without TODO children is open again
				parent.setState(StepState.OPEN);
			}
		}
		
		// propagate the state change further up the tree
		getParent().propagateFinishState(parentWasTodo);
	}

	protected void resetTodoState()
	{
		if (! isTodo())
		{
			return;
		}
		
		setState(StepState.OPEN);
	}
	
	private StepState getAllChildrenState(GroupStep parent)
	{
		StepState allChildrenState = StepState.FINISHED;
		
		for (Step child : parent.getChildren())
		{
			if (child.isOpen())
			{
				allChildrenState = StepState.OPEN;
			}
			else if (child.isTodo())
			{
				return StepState.TODO;
			}
		}
		
		return allChildrenState;
	}
	
	public Step getRootStep()
	{
		if (getParent() == null)
		{
			return this;
		}
		else
		{
			return getParent().getRootStep();
		}
	}
	
	public void todo()
	{
		setState(StepState.TODO);
		
		Step parent = getParent();
		while (parent != null)
		{
			parent.setState(StepState.TODO);
			parent = parent.getParent();
		}
	}

	public Step nextSibling()
	{
		if (getParent() == null)
			return null;
		
		GroupStep parent = (GroupStep) getParent();
		List<Step> siblings = parent.getChildren();
		// indexOf compares with equals; the last child gets null.
		int index = siblings.indexOf(this);
		
		if (index < siblings.size() - 1)
		{
			return siblings.get(index + 1);
		}
		
		return null;
	}
	
	public Step searchStepWithId(String stepId)
	{
		if (stepId == null)
			return null;
		
		Step result = null;
		
		// Pre-order depth-first search: this node first, then each child subtree in list order;
		// the first match wins.
		if (this.getId().equals(stepId))
		{
			result = this;
		}
		else if (this.isGroupStep())
		{
			GroupStep group = (GroupStep)this;
			
			for (Step child : group.getChildren())
			{
				result = child.searchStepWithId(stepId);
				if (result != null)
					break;
			}
		}
		return result;
	}
	
	public Step searchStepNeedsProject()
	{
		Step result = null;
		
		// Same pre-order walk as searchStepWithId, returning the first step that needs a project.
		if (this.needsProject())
		{
			result = this;
		}
		else if (this.isGroupStep())
		{
			GroupStep group = (GroupStep)this;
			
			for (Step child : group.getChildren())
			{
				result = child.searchStepNeedsProject();
				if (result != null)
					break;
			}
		}
		return result;
	}
}
