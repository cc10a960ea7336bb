package app.device;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Maintains a stack of frames. The frame pushed last is on top of the stack.
 */
public final class FrameStack
{
	private LinkedList frames = new LinkedList();

	/**
	 * Throws NoSuchElementException when the stack is empty.
	 */
	public BaseItem top() throws NoSuchElementException
	{
		// Thrown up from LinkedList.getLast() ...
		return (BaseItem)frames.getLast();
	}

	public void push(BaseItem frame)
	{
		frames.addLast(frame);
	}

	/**
	 * Remove frame from stack.
	 *
	 * Note that LinkedList.remove() removes only the first occurance of an item.
	 *
	 * @param frame To be removed.
	 * @see java.util.LinkedList
	 */
	public void remove (BaseItem frame)
	{
		// Loops until every copy of the frame is gone. A frame that is not on the stack is
		// ignored.
		while(frames.remove(frame))
			;
	}
}
