/*
 * A switch panel whose mode button cycles the port display between status, duplex and speed
 * values, with the view mode held in the shared context. applyState stores the LED arrays and
 * pushes the array for the current mode into each port. actionPerformed advances the context's
 * mode and pushes the matching stored array again. paintComponent draws the mode graphic, a state
 * LED chosen by ledState, and the icon for the current mode.
 */
package app.device;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ModePanel extends SwitchPanel
{
	Image modeImage;
	Image modeIcon0;
	Image modeIcon1;
	Image modeIcon2;
	Color secondaryColor;
	// The panel handles its own mode button.
	ActionListener defaultHandler = this;
	byte[] dataOne;
	byte[] dataTwo;
	protected static Logger logger = Logger.getLogger(2);
	
	public ModePanel(Device device, ViewContext view)
	{
		super(device, view);    	
    	// secondaryColor is used as the mode button's background.
    	background = new Color(82, 115, 140);
    	secondaryColor = new Color(115, 132, 165);			
		modeImage = device.getContext().getImages().load( "mode.gif" );
				
		// The panel takes its size from backgroundImage, so the superclass constructor has to have
		// loaded it by this point.
		panelHeight = backgroundImage.getHeight( this );	
		panelWidth = backgroundImage.getWidth( this );		
		rightArrowY = arrowYAlt1;
		width = 11;
		height = 63;
	 	buttonWidth = 42;
	 	buttonHeight = 12;	
		
		// The button is created, bounded and wired only for a populated view; otherwise the panel
		// has no working mode button.
		if (view.isPopulated())
		{
			modeButton.setBounds(width, height, buttonWidth, buttonHeight);
			modeButton.setBackground(secondaryColor);		
			add( modeButton );	
			modeButton.addActionListener(this);
			modeButton.addMouseListener(this);		
		}
		
		handler = defaultHandler;
	}
	
	public void layoutButton(int x)
	{
		super.layoutButton(x);		
		if (chassisView.isPopulated()) {
	 		// Only x moves with offsetX; the button keeps its y of 63.
	 		modeButton.setBounds(width + offsetX, height, buttonWidth, buttonHeight );
		}
	}
	
	public void paintComponent( Graphics g )
	{
		super.paintComponent(g);
		
		g.drawImage( modeImage, 3 + offsetX, 13, this );
				
		try
		{
			// Only ledState values 1, 2, 5 and 6 have their own icons; any other value, including
			// 0, draws iconDefault.
			if (ledState == 1) {
				g.drawImage(icon1, 37 + offsetX, 37, this);	
			}
			else if (ledState == 2) {
				g.drawImage(icon2, 37 + offsetX, 37, this);	
			}
			else if (ledState == 5) {
				g.drawImage(icon5, 37 + offsetX, 37, this);
			}
			else if (ledState == 6) {
				g.drawImage(icon6, 37 + offsetX, 37, this);
			}	
			else {
				g.drawImage(iconDefault, 37 + offsetX, 37, this);	
			}		
		}
		catch( Exception e )
		{
			// Any failure drawing the state icon is logged, and painting goes on to the mode icon.
			logger.debug(getClass().getName() + e.toString());
		}
		
		switch( mode )
		{
			case 0:
				g.drawImage( modeIcon0, 2 + offsetX, 51, this );
				break;

			case 1:
				g.drawImage( modeIcon1, 2 + offsetX, 51, this );
				break;

			case 2:
				g.drawImage( modeIcon2, 2 + offsetX, 51, this );
				break;
				
			// An unknown mode is drawn like mode 0.
			default:
				g.drawImage( modeIcon0, 2 + offsetX, 51, this );		
		}		
		
		// A switch that is down (not supported) gets the warning above the panel.
		if (!device.isUp()) {
		    g.setColor(Color.yellow);
		    g.drawString("Device is Not Supported", offsetX+warningX-20, 25);
		}
	}

	/**
	 * Calls paintComponents directly instead of the inherited update.
	 */
	public void update( Graphics g )
	{
		paintComponents( g );
	}

	/**
	 * ledState comes from the first rps entry, and the status, speed and duplex arrays are kept
	 * for later button presses. These arrays are indexed without null checks, so each must hold at
	 * least ports.length entries; a mode outside 0–2 leaves port states unchanged but still
	 * repaints them.
	 */
	public void applyState(LedData data)
	{
	        // state led
		ledState = data.rps[0];

		// LED statuses
		ledStates = data.statuses;
		
		// port Speeds
		speeds = data.speeds;
		
		// port Duplexes
		duplexes = data.duplexes;
		
		for (int i=0; i<ports.length; i++)
                {
                    switch( mode )
                        {
                            case 0:

				ports[i].setState(ledStates[i]);

				break;

                            case 1:

                                ports[i].setState(duplexes[i]);

				break;

                            case 2:

                                ports[i].setState(speeds[i]);

				break;

                            default:

				break;

                        }

			ports[i].repaint();
		}		
	}	

	public void actionPerformed( ActionEvent e )
	{
		e.getSource();
					
		// The cycle starts from the context's mode rather than this panel's field, so panels
		// sharing the context stay in step.
		mode = context.getViewMode();	
		
		// The order is 0 → 2 → 1 → 0, i.e. status, then speed, then duplex; any other value, such
		// as 3, resets to 0.
		if( mode == 0 )
			mode = 2;
		else if( mode == 2 )
			mode = 1;
		else
			mode = 0;		
		
		context.setViewMode(mode);													  
		repaint();

		for (int i=0; i<ports.length; i++)
        	{
        		try
        		{
	        		switch( mode )
				{
					case 0:
						// The null checks cover a press before any applyState has supplied data; a
						// failure on one port is logged and the loop continues with the next.
						if (ledStates != null)
						{						
							ports[i].setState(ledStates[i]);
						}
						break;
						
					case 1:
						if (duplexes != null)
						{						
							ports[i].setState(duplexes[i]);
						}
						break;
						
					case 2:
						if (speeds != null)
						{						
							ports[i].setState(speeds[i]);
						}
						break;
				
					default :
						break;
				}	
			}
			catch (Exception ex)
			{
				logger.debug(getClass().getName() + ex.toString());
			}					
        	}		
	}
}
