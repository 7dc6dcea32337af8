package Tools;

import Interface.CodeSelector;

import java.util.ArrayList;

/**
 * A custom stack implementation that uses arraylist object
 *
 */
public class Stack
{

	private ArrayList<CodeSelector> stk;
	
	public Stack()
	{
		stk = new ArrayList<CodeSelector>();
	}
	
	
	/**
	 * A method that pushes a new CodeSelector object to the stack.
	 *
	 * @param selector -a CodeSelector object to push into the stack.
	 */
	public void push(CodeSelector selector)
	{
		stk.add(selector);
	}
	
	/**
	 * A method that returns the CodeSelector object that in the top of the stack.
	 *
	 * @return the CodeSelector object.
	 */
	public CodeSelector top()
	{
		return stk.get(stk.size() - 1);
	}
	
	
	/**
	 * A method that pops the CodeSelector object that in the top of the stack.
	 *
	 * @return the CodeSelector object.
	 */
	public CodeSelector pop()
	{
		return stk.remove(stk.size() - 1);
	}
	
	
	/**
	 * A method that checks if a stack is empty
	 *
	 * @return true if the stack is empty, false if not.
	 */
	public boolean isEmpty()
	{
		if(stk.size() == 0) return true;
		
		return false;
	}
	
	/**
	 * A method that returns the stack as string.
	 *
	 * @return stack as a string.
	 */
	@Override
	public String toString()
	{
		String ret = "";
		
		if(stk.size() == 0)
		{
			return "EMPTY\n";
		}
		
		for(int i = stk.size() - 1; i >= 0; i--)
		{
			if(stk.get(i) == null)
			{
				ret += "null" + '\n';
			}
			else
			{
				ret += stk.get(i).toString() + '\n';
			}
		}
		
		return ret;
	}
}
