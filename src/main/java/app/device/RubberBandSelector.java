package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.HashSet;

import javax.swing.event.SwingPropertyChangeSupport;

/**
 * <p>Rudimentary support for a rubber-band selection box.</p>
 * 
 *
 */

public abstract class RubberBandSelector {

    /**
     * Cleared whenever a new selection begins, even when drawing is off.
     */
    public HashSet selectedItems = new HashSet();

    /**
     * Draws the selection shape.
     */
    protected abstract void paintShape(Graphics2D g2);

		/**
		 * Paints the shape in XOR mode against the canvas background
		 * while drawing is allowed.
		 * @param g
		 */
		public void paint(Graphics g) {
			// Works on a copy, so the XOR mode never reaches the caller's Graphics. XOR against
			// the background means drawing the same shape twice erases it.
			if (isDrawable()) {
				final Graphics2D g2 = (Graphics2D) g.create();
				g2.setXORMode(canvas.getBackground());
				paintShape(g2);
				g2.dispose();	
			}
		}

  private Point startPoint = new Point(0, 0), endPoint = new Point(0, 0), originPoint = new Point(0, 0);
  private Component canvas;

  private boolean active = true, enabled = false, drawable = true;
	private SwingPropertyChangeSupport changeSupport;

  /**
   * Must be called before drag, release or paint, which all use the canvas.
   */
  public void attach(Component component) {
        canvas = component;
        canvas.addMouseListener(new SelectionMouseAdapter(this));
        canvas.addMouseMotionListener(new DragListener(this));
  }

  public void setEnabled(boolean propertyValue) {
        this.enabled = propertyValue;
  }

  public boolean isEnabled() {
        return enabled;
  }

  /**
   * Normalized so width and height are never negative. Start (10,20) and end (4,30) give x 4, y
   * 20, width 6, height 10.
   */
  public Rectangle getSelectionBounds() {
        return new Rectangle(endPoint.x < startPoint.x ? endPoint.x : startPoint.x,
                                                endPoint.y < startPoint.y ? endPoint.y : startPoint.y,
                                                Math.abs(endPoint.x - startPoint.x),
                                                Math.abs(endPoint.y - startPoint.y));
  }

    /**
     * @param b
     */
		public final void setDrawable(boolean b) {
			this.drawable = b;
		}
		
		/**
		 * Whether the selection may be started, dragged and painted.
		 * @return
		 */
		protected final boolean isDrawable() {
			return this.drawable;
		}

		/**
		 * Returns the raw coordinates. Use getSelectionBounds() to get the
		 * true bounding rectangle that follows the semantics of both
		 * dragging up/down etc.
		 *  
		 * @return endPoint
		 */
		protected Point getEndPoint() {
			return endPoint;
		}

		public void startAt(Point p) {
			begin(p.x, p.y);
		}
	
		/**
		 * Once release has turned drawing off, begin only clears the selection until
		 * setDrawable(true) is called.
		 */
		public void begin(int x, int y) {
			selectedItems.clear();
			if (!isDrawable()) {
				return;
			}
	    active = true;
	    this.startPoint.x = x;
	    this.startPoint.y = y;
	    // The end starts at the start, so the bounds stay empty until the first drag.
	    endPoint.x = startPoint.x;
	    endPoint.y = startPoint.y;
		}
	
		protected void drag(Point p) {
	        if(!isDrawable()) {
	                return;
	        }
	 		endPoint.x = p.x;
	 		endPoint.y = p.y;
	 		// The old value is null, so each change always fires. Bounds go out first, then the
	 		// raw end point.
	 		this.fireChange("PNB", null, getSelectionBounds());
	 		this.fireChange("PNDP", null, getEndPoint());
	 		canvas.repaint();
	 	}
	
		protected void release(Point p) {
			// Stops further drags and painting until drawing is enabled again.
			this.setDrawable(false);
	 		// Notification of rectangle location already 
			// occurred in drag().
	 		canvas.repaint();
	 	}

		protected void fireChange(String which, Object oldBounds, Object bounds) {
			if (this.changeSupport != null) {
				changeSupport.firePropertyChange(which, oldBounds, bounds);
			}
		}

		/**
		 * Support is created with the first listener, and fireChange does nothing before then. A
		 * null listener is ignored.
		 */
		public synchronized void addListener(String which, PropertyChangeListener pcl) {
				if (pcl == null) {
					return;
				}
				if (changeSupport == null) {
					changeSupport = new SwingPropertyChangeSupport(this);
				}
				changeSupport.addPropertyChangeListener(which, pcl);
			}
}
