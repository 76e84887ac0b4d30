package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Label with an optional icon.
 */
public final class IconLabel implements Widget {
    /** Top left corner. */
    private int x = 0, y = 0;
    /** Width and height. */
    private int width = 0, height = 0;
    /** Size of the margin and border. */
    private int margin = 1, border = 1;
    /** Size of the padding between the label's borders. */
    private int padding = 1;
    /** Text shown by the label. */
    public String text = new String();
    /** Unused flag. */
    private boolean hidden = false;
    /** Unused flag and the focus state. */
    private boolean armed = false, selected = false;
    /** Control's state */
    public boolean checked = false;
    /** Unused flag. */
    private boolean flagged = false;
    /** Optional path to the icon image. */
    public String iconPath = null;
    /** Unused flag. */
    private boolean locked = false;
    /** Whether the icon is drawn above the text. */
    public boolean hasIcon = false;
    /** Behaviors */
    private Thread pressAction = null, releaseAction = null, activateAction = null;
    /** Reference to the render context. */
    private Window owner = null;
    
    /**
     * Creates a new label with a given width and height.
     * 
     * @param _x X location
     * @param _y Y location (not used; the label starts at 0)
     * @param _width Width
     * @param _height Height
     */
    public IconLabel(int _x, int _y, int _width, int _height) {
        try {
            this.x = _x;
            this.y = 0;
            this.width = _width;
            this.height = _height;
        } catch(Exception e) {
        }
    }
    
    /**
     * Paints the label onto the screen.
     * 
     * @param _g Graphics context.
     */
    public final void paint(Graphics _g) {
        // The image is looked up from iconPath on every paint.
        Image image = ImageCache.loadImage(this.iconPath);
        // Allows generic layout modifications.
        if(this.width < 0)
            this.width = this.owner.getWidth() - this.x + (this.width == -1 ? 0 : this.width);
        if(this.height < 0) {
            // Height is the font height plus 2 * (padding + margin + border), plus the icon height
            // when the icon sits above the text; for example, 16 + 6 + 24 = 46. When hasIcon is
            // set, iconPath must load an image.
            this.height = (GameCanvas.defaultStyle.getHeight() + ((this.padding + this.margin + this.border) << 1)) + (this.hasIcon ? image.getHeight() : 0);
            if(GameCanvas.pointerSupported)
                this.height += GameCanvas.unitSize;
        }
        
        // Softkey label colors.
        if(this.selected) {
            // Outer round shadow around border.
            ImageTools.drawGradientFrame(_g, this.x, this.y, this.width - this.padding, this.height - this.padding, ButtonTheme.outerFocusedColorFrom, ButtonTheme.outerFocusedColorFinl);
        }
        // Background gradient.
        ImageTools.drawGradientFrame(_g, this.x + this.padding, this.y + this.padding, this.width - ((this.padding) << 1) - this.padding, this.height - ((this.padding) << 1) - this.padding, (this.selected ? ButtonTheme.borderColorPressedFrom : ButtonTheme.borderColorUnpressedFrom), (this.selected ? ButtonTheme.borderColorPressedFinl : ButtonTheme.borderColorUnpressedFinl));
        
        _g.setColor(ButtonTheme.foreColor);
        GameCanvas.setDefaultStyle(ButtonTheme.font);
        int labelOffset = (this.hasIcon ? image.getHeight() : 0);
        String shown = this.text;
        // Truncate the text with "..." if it doesn't fit.
        if(GameCanvas.defaultStyle.stringWidth(shown) >= this.width) {
            int end = 0;
            // end becomes the longest prefix length that still fits with "..." in the space left
            // beside the image. If nothing fits, end stays 0 and only "..." is shown.
            for(int i = 0; (i < shown.length()) && (GameCanvas.defaultStyle.stringWidth(shown.substring(0, i) + "...") < this.width - (image != null ? image.getWidth() : 0) - ((this.padding + this.margin + this.border) << 1)); i ++)
                end = i;
            shown = shown.substring(0, end) + "...";
        }
        int stringOffset = 0;
        if(image != null) {
            // Without hasIcon the image sits at the left and the text shifts right by its width.
            // With hasIcon the image is centered above the text.
            stringOffset = (!this.hasIcon ? image.getWidth() : 0);
            // With an icon on a pointer device, half of unitSize is added to y, matching the extra
            // height added in the layout above.
            _g.drawImage(image, this.x + (this.hasIcon ? ((this.width - ((this.padding + this.margin + this.border) << 1))/2) - (image.getWidth()/2) : 0) + (this.padding + this.margin + this.border), this.y + (this.hasIcon ? (this.padding + this.margin + this.border) : ((this.height/2) - (image.getHeight()/2))) + (this.hasIcon && GameCanvas.pointerSupported ? GameCanvas.unitSize : 0)/2, Graphics.TOP | Graphics.LEFT);
        }
        // The text starts below the icon (labelOffset) and is centered horizontally when hasIcon
        // is set.
        GameCanvas.defaultStyle.drawText(_g, shown, (this.x + stringOffset) + (this.padding + this.margin + this.border) + (this.hasIcon ? ((this.width - ((this.padding + this.margin + this.border) << 1))/2) - (GameCanvas.defaultStyle.stringWidth(shown)/2) : 0), this.y + (this.padding + this.margin + this.border) + labelOffset + (GameCanvas.pointerSupported ? GameCanvas.unitSize : 0)/2, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Handles key pressed events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return Always true.
     */
    public final boolean handleKeyPressed(int _code) {
        // The label handles no input and always returns true.
        return true;
    }
    
    /**
     * Handles key released events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return Always true.
     */
    public final boolean handleKeyReleased(int _code) {
        return true;
    }
    
    /**
     * Handles key auto-repeat events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return Always true.
     */
    public final boolean handleKeyRepeated(int _code) {
        return true;
    }
    
    /**
     * Handles any pointer presses or touches.
     * 
     * @param _x Pointer X-position.
     * @param _y Pointer Y-position.
     * 
     * @return Always true.
     */
    public final boolean handlePointerPressed(int _x, int _y) {
        return true;
    }
    
    /**
     * Handles any pointer touch releases.
     * 
     * @param _x Pointer X-position.
     * @param _y Pointer Y-position.
     * 
     * @return Always true.
     */
    public final boolean handlePointerReleased(int _x, int _y) {
        return true;
    }
    
    /**
     * Handles pointer drag events.
     */
    public final boolean handlePointerDragged(int _x, int _y) {
        return true;
    }
    
    /**
     * Sets the parent screen of this label.
     * 
     * @param _parent Parent screen.
     */
    public final void setParentScreen(Window _parent) {
        this.owner = _parent;
    }
    
    /**
     * Returns the label's top left x position.
     */
    public final int getX() {
        return this.x;
    }
    
    /**
     * Returns the label's top left y position.
     */
    public final int getY() {
        return this.y;
    }
    
    /**
     * Returns the label's width.
     */
    public final int getWidth() {
        return this.width;
    }
    
    /**
     * Returns the label's height.
     */
    public final int getHeight() {
        return this.height;
    }
    
    /**
     * Sets the label's top left x position.
     */
    public final void setX(int _x) {
        this.x = _x;
    }

    /**
     * Sets the label's top left y position.
     */
    public final void setY(int _y) {
        this.y = _y;
    }
    
    /**
     * Sets the label's width.
     */
    public final void setWidth(int _width) {
        this.width = _width;
    }
    
    /**
     * Returns the editing state of this label.
     */
    public final boolean isEditing() {
        return false;
    }
    
    /**
     * Runs the activation action when editing is turned on.
     */
    public final void setEditing(boolean _edit) {
        // Only turning editing on runs activateAction, and it runs synchronously on the caller's
        // thread. Turning it off does nothing.
        if(_edit) {
            if(this.activateAction != null)
                this.activateAction.run();
        }
    }
    
    /**
     * Returns the focus state of this label.
     */
    public final boolean isFocused() {
        return this.selected;
    }
    
    /**
     * Sets the focus state of this label.
     */
    public final void setFocused(boolean _focus) {
        // The focus state selects the outer frame and the pressed border colors in paint.
        this.selected = _focus;
    }
    
    /**
     * Returns enabled state of this label.
     */
    public final boolean isEnabled() {
        // The enabled state reports the checked field.
        return this.checked;
    }
    
    /**
     * Sets the activation thread for this form label.
     * 
     * @param _value Thread to run when editing is turned on.
     */
    public final void setActivateAction(Thread _value) {
        this.activateAction = _value;
    }
}
