/*
 * Callbacks for walking a menu tree: one visit each for groups and leaf items, plus begin, end and
 * done hooks. MenuNode2.accept passes itself to visitItem.
 */
package app.device;

public interface MenuVisitor
{
    public abstract void visitGroup(MenuNode group);

    public abstract void visitItem(MenuNode2 item);

    public abstract void begin();

    public abstract void end();

    public abstract void done();
}
