/*
 * A step holding an ordered list of child steps, typed as a SEQUENCE or a CHOICE group. Step reads
 * that type when a child finishes: one finished child finishes a choice group, while a sequence
 * needs all of them. The finish and reset hooks are overridden so that both cascade down to the
 * children.
 */
package lorlara.tresos.workflow.api.workflows.internal;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class GroupStep extends Step
{
	public enum GroupType
	{
		SEQUENCE, 
		
		CHOICE;
		
		/**
		 * Case-insensitive lookup; anything other than CHOICE yields SEQUENCE.
		 */
		public static GroupType valueOfIgnoreCase(String type)
		{
			// type must not be null; "choice" gives CHOICE and anything else gives SEQUENCE.
			if (type.equalsIgnoreCase(CHOICE.toString()))
			{
				return CHOICE;
			}
			return SEQUENCE;
		}
	}
	
	private LinkedList<Step> m_children = new LinkedList<Step>();
	private GroupType m_groupType = GroupType.SEQUENCE;
	
	public GroupStep(Step parent, 
			String id, 
			String label,
			String next, 
			boolean repeatable, 
			GroupType groupType, 
			String description, 
			boolean needsProject, 
			URL baseURL, 
			String workflowId)
	{
		super(parent, id, label, next, repeatable, description, needsProject, baseURL, workflowId);
		
		m_groupType = groupType;
	}
	
	public void addChild(Step child)
	{
		m_children.add(child);
	}

	public List<Step> getChildren()
	{
		// Returns the live list, whose order Step.nextSibling relies on.
		return m_children;
	}
	
	public Step getFirstChild()
	{
		if (! hasChildren())
		{
			return null;
		}
		
		return m_children.getFirst();
	}
	
	public boolean hasChildren()
	{
		return m_children.size() > 0;
	}

	public boolean isChoiceGroup()
	{
		return (m_groupType == GroupType.CHOICE);
	}

	@Override
	protected void doSetFinished(boolean userAction)
	{
		// An already finished group is left alone, so the cascade does not enter its children.
		if (isFinished())
		{
			return;
		}
		
		setState(StepState.FINISHED);
		
		if (userAction)
		{
			// Only a user action finishes the children, calling doSetFinished directly so
			// repeatable children finish too and no propagation runs per child.
			for (Step child : getChildren())
			{
				child.doSetFinished(userAction);
			}
		}
	}

	@Override
	protected void resetTodoState()
	{
		if (! isTodo())
		{
			return;
		}
			
		setState(StepState.OPEN);
		
		for (Step child : getChildren())
		{
			child.resetTodoState();
		}
	}
	
	@Override
	public boolean isActionStep()
	{
		return false;
	}
	
	@Override
	public boolean isGroupStep()
	{
		return true;
	}
}
