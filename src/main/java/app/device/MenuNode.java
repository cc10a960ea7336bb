/*
 * Tree node wrapping a MenuItem. setParent links a node to its parent and adds it to the parent's
 * children, which are kept sorted by the items' own ordering.
 */
package app.device;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class MenuNode
  implements Comparable
{
  private MenuNode parent;
  private MenuItem item;
  /**
   * Starts as the shared immutable empty set. addChild swaps in a TreeSet when the first child
   * arrives.
   */
  private Set children = Collections.EMPTY_SET;

  public MenuNode(MenuItem item)
  {
    this.item = item;
  }

  public int compareTo(Object obj)
  {
    MenuNode that = (MenuNode)obj;

    MenuItem thatItem = that.item;

    // A node without an item sorts ahead of the other node.
    if (item == null) {
      return -1;
    }
    if (thatItem == null) {
      return 1;
    }
    return item.compareTo(thatItem);
  }

  private void addChild(MenuNode child)
  {
    if (child == null) {
      return;
    }
    if (children.equals(Collections.EMPTY_SET)) {
      children = new TreeSet();
    }
    // TreeSet membership uses compareTo, so a child whose item compares equal to an existing one
    // is dropped.
    if (!(children.contains(child)))
      children.add(child);
  }

  void setParent(MenuNode parent)
  {
    this.parent = parent;
    if (this.parent != null)
      this.parent.addChild(this);
  }

  public Set getChildren()
  {
    return children;
  }

  public String getLabel()
  {
    return item.getName();
  }

  public MenuNode getParent()
  {
    return parent;
  }

  public void accept(MenuVisitor visitor) {
    visitor.visitGroup(this);
  }

  void setItem(MenuItem item)
  {
    this.item = item;
  }

  MenuItem getItem() {
    return item;
  }
}
