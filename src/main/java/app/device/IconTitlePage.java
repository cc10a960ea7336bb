/*
 * Builds a horizontal page with a title, an optional icon chosen by an icon style, and a details
 * group holding a description label and optional content. The constructor only stores its
 * arguments, and buildComponents reads them later when it lays out the page.
 */
package app.device;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class IconTitlePage extends BasePage {
    public IconTitlePage( AppContext context, ActionRequest owner,
            String title, String description, BaseComponent2 content,
            int iconStyle ) {
        super( context, false );
        _owner = owner;
        _title = title;
        _description = description;
        _content = content;
        _iconStyle = iconStyle;
    }

    protected void buildComponents() {
        setTitle( this._title );
        setHorizontal( true );
        getPageModel().onActivated( true );
        Icon icon = Dialogs.getIcon( this._iconStyle );
        // If Dialogs has no icon for the style, the whole icon column is skipped and the details
        // group becomes the page's first component.
        if ( icon != null ) {
            JComponent iconWidget = new JLabel( icon );
            iconWidget.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
            BaseComponent2 iconContainer = new PanelWrapper( iconWidget );
            iconContainer.setMargins( new CellConstraints( 18, 0, 0 ) );
            addComponent( iconContainer );
        }
        // The description label always comes before the content inside this group, and null
        // content adds nothing after it.
        FieldGroup detailsContainer = new FieldGroup();
        addComponent( detailsContainer );
        detailsContainer.addComponent( new LabelCell( Dialogs
                .getLabelText( this._description ) ) );
        if ( this._content != null ) {
            detailsContainer.addComponent( this._content );
        }
    }

    private ActionRequest _owner;

    private String _title;

    private String _description;

    private BaseComponent2 _content;

    private int _iconStyle;
}
