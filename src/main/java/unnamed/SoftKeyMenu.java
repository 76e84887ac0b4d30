package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Softkey menu.
 */
public class SoftKeyMenu implements Widget {
    /** Left and top */
    private int originX, originY;
    /** Width. */
    private int width;
    /** Height. */
    public int height;
    /** Soft key menu spacing. */
    private int margin, spacing;
    /** Soft key menu padding. */
    private int padding;
    /** Percentage of the owner's width used for the popup menus. */
    public int widthPercent;
    /** Left and right menu commands. */
    private Vector leftCommands, rightCommands;
    /** Whether the left or right popup is open. */
    public boolean leftOpen, rightOpen;
    /** Left and right side popups. */
    private Vector leftPopups, rightPopups;
    /** Most recently created popup. */
    private PopupMenu popupView;
    /** Editing and focused state. */
    private boolean editing, focused;
    /** Unused flag. */
    @SuppressWarnings("unused")
	private boolean repaintPending;
    /** Reference to the parent window. */
    private Window owner;
    /** Pointer state. */
	private boolean pointerActive;
    /** Last pointer touchpoint. */
    private int lastTouchX, lastTouchY;
    /** Pointer touch variance. */
	private int touchSlop;
    /** Unused thread references. */
    @SuppressWarnings("unused")
	private Thread animThread, leftThread, rightThread;
    
    /**
     * Creates a new softkey menu. The given bounds are not used;
     * the layout is calculated on the first paint.
     * 
     * @param _x X location
     * @param _y Y location
     * @param _width Width
     * @param _height Height
     */
    public SoftKeyMenu(int _x, int _y, int _width, int _height) {
        originX = 0;
        originY = 0;
        width = 0;
        height = 0;
        margin = 1;
        spacing = 1;
        padding = 1;
        widthPercent = 60;
        leftCommands = new Vector();
        rightCommands = new Vector();
        leftOpen = false;
        rightOpen = false;
        leftPopups = new Vector();
        rightPopups = new Vector();
        editing = false;
        focused = false;
        repaintPending = false;
        owner = null;
        pointerActive = false;
        lastTouchX = 0;
        lastTouchY = 0;
        touchSlop = 15;
        animThread = null;
        leftThread = null;
        rightThread = null;
        try {
            // Setting these to -1 makes layout() derive them from the owner on the first paint.
            // originX stays 0, so the bar spans from the left edge.
            originX = 0;
            originY = -1;
            width = -1;
            height = -1;
        } catch(Exception e) {
        }
    }
    
    /**
     * Creates a softkey menu with the same defaults as the four-argument constructor.
     */
    public SoftKeyMenu() {
        this(0, 0, -1, -1);
    }
    
    /**
     * A value of -1 means "compute from the owner"; the owner must be set before the first paint.
     * originY is computed before height because height is derived from it. For example, with an
     * owner 320 high, a 16-pixel font and padding, margin and spacing of 1, originY = 320 - 16 - 6
     * = 298 and height = 22.
     */
    public final void layout() {
        // Calculate menu Y position.
        if(this.originY == -1)
            this.originY = owner.getHeight() - ThemeColors.font.getHeight() - (((this.padding + this.margin + this.spacing) << 1));
        // Calculate soft menu width.
        if(this.width == -1)
            this.width = owner.getWidth() - this.originX;
        if(this.height == -1) {
            this.height = owner.getHeight() - this.originY;
            // With pointer support the bar grows upward by unitSize while its bottom edge stays on
            // the owner's bottom edge, which gives a larger touch target.
            if(GameCanvas.pointerSupported) {
                this.height += GameCanvas.unitSize;
                this.originY -= GameCanvas.unitSize;
            }
        }
    }
    
    /**
     * Draws the softkey menu.
     * 
     * @param _g Graphics context.
     */
    public final void paint(Graphics _g) {
        // Calculate dimensions here
        layout();
        
        // Show graphical softkey menu texts.
        ImageTools.drawVerticalGradient(_g, this.originX, this.originY, this.width, this.height, ThemeColors.backColorFrom, ThemeColors.backColorFinl);
        ImageTools.drawGradientFrame(_g, this.originX + this.padding, this.originY + this.padding, this.width - (this.padding << 1) - this.padding, this.height - (this.padding << 1) - this.padding, ThemeColors.backColorFrom, ThemeColors.backColorFinl);
        // The highlight covers the half of the bar that belongs to the open side; only one side is
        // ever open.
        if(this.leftOpen)
            ImageTools.drawSplitGradient(_g, this.originX + this.padding + this.margin, this.originY + this.padding + this.margin, (this.width - ((this.padding + this.margin) << 1))/2, this.height - ((this.padding + this.margin) << 1), ThemeColors.pressedColorFrom, ThemeColors.pressedColorMidd, ThemeColors.pressedColorAftr, ThemeColors.pressedColorFinl, ThemeLoader.splitRatio);
        else if(this.rightOpen)
            ImageTools.drawSplitGradient(_g, this.originX + ((this.width - this.padding)/2), this.originY + this.padding + this.margin, (this.width - ((this.padding + this.margin) << 1))/2, this.height - ((this.padding + this.margin) << 1), ThemeColors.pressedColorFrom, ThemeColors.pressedColorMidd, ThemeColors.pressedColorAftr, ThemeColors.pressedColorFinl, ThemeLoader.splitRatio);
        
        _g.setColor(ThemeColors.foreColor);
        GameCanvas.setDefaultStyle(ThemeColors.font);
        // Only the first command of each side is drawn on the bar. Its label box (x, y, half
        // width, height) is written into the command on every paint. With width 240 and an inset
        // of 3, the half width is (240 - 6) / 2 = 117.
        if(this.leftCommands.size() > 0) {
            ThreadTask lcom = (ThreadTask)this.leftCommands.elementAt(0);
            lcom.x = this.originX + this.padding + this.margin + this.spacing;
            lcom.y = this.originY + this.padding + this.margin + this.spacing;
            lcom.width = (this.width - ((this.padding + this.margin + this.spacing) << 1))/2;
            lcom.height = GameCanvas.defaultStyle.getHeight() + ((this.padding + this.margin) << 1);
            GameCanvas.defaultStyle.drawText(_g, lcom.name, lcom.x, lcom.y + ((this.height - ((this.padding + this.margin + this.spacing) << 1))/2) - (GameCanvas.defaultStyle.getHeight()/2), Graphics.TOP | Graphics.LEFT);
        }
        if(this.rightCommands.size() > 0) {
            ThreadTask rcom = (ThreadTask)this.rightCommands.elementAt(0);
            // The right label is right-aligned: its x is the bar's right edge minus the inset
            // minus the text width.
            rcom.x = this.originX + this.width - (this.padding + this.margin + this.spacing) - (GameCanvas.defaultStyle.stringWidth(rcom.name));
            rcom.y = this.originY + this.padding + this.margin + this.spacing;
            rcom.width = (this.width - ((this.padding + this.margin + this.spacing) << 1))/2;
            rcom.height = GameCanvas.defaultStyle.getHeight() + ((this.padding + this.margin) << 1);
            GameCanvas.defaultStyle.drawText(_g, rcom.name, rcom.x, rcom.y + ((this.height - ((this.padding + this.margin + this.spacing) << 1))/2) - (GameCanvas.defaultStyle.getHeight()/2), Graphics.TOP | Graphics.LEFT);
        }
        
        // Only the open side's popups are drawn, in stack order, so the newest child popup paints
        // on top of its parents.
        if(this.leftOpen || this.rightOpen) {
            Vector targetPopups = (this.leftOpen ? this.leftPopups : this.rightPopups);
            for(int i = 0; i < targetPopups.size(); i ++)
                ((PopupMenu)targetPopups.elementAt(i)).paint(_g);
        }
    }
    
    /**
     * Handles key pressed events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return true If no popup is open.
     */
    public final boolean handleKeyPressed(int _code) {
        // Mapped soft keys 1000001 and 1000002 toggle the left and right popups.
        if(GameCanvas.mapKeyCode(_code) == 1000001)
            toggleLeft();
        else if(GameCanvas.mapKeyCode(_code) == 1000002)
            toggleRight();
        else if(this.rightOpen || this.leftOpen) {
            // Get target popup.
            PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
            // Selected item.
            ThreadTask t = null;
            // FIRE and RIGHT open the selected item's subpopup; otherwise the popup handles the key.
            if(((GameCanvas.mapKeyCode(_code) != GameCanvas.FIRE) && (GameCanvas.mapKeyCode(_code) != GameCanvas.RIGHT)) || (t = (ThreadTask)targetPopup.items.elementAt(targetPopup.selectedIndex)).items.isEmpty()) {
                // Whether all popups should be hidden.
                boolean shouldHide = false;
                // LEFT pops the topmost popup.
                if(GameCanvas.mapKeyCode(_code) == GameCanvas.LEFT) {
                    // Key 2 pops the topmost popup of the open side. When that empties the stack,
                    // the menu closes below.
                    if(this.leftOpen) {
                        this.leftPopups.removeElementAt(this.leftPopups.size() - 1);
                        if(this.leftPopups.isEmpty())
                            shouldHide = true;
                    } else {
                        this.rightPopups.removeElementAt(this.rightPopups.size() - 1);
                        if(this.rightPopups.isEmpty())
                            shouldHide = true;
                    }
                    // Don't change states if subpopups are present.
                    if(!shouldHide) {
                        // Child popups remain, so the menu stays open and the key is consumed
                        // without passing it on to the popup.
                        this.owner.canvas.repaint();
                        return false;
                    }
                }
                // Hide popups.
                if((GameCanvas.mapKeyCode(_code) == GameCanvas.FIRE) || shouldHide) {
                    // Key 8, or an emptied stack, closes both sides. The key is still passed on to
                    // the popup below.
                    this.leftOpen = false;
                    this.rightOpen = false;
                }
                // Handle popup menu events.
                targetPopup.handleKeyPressed(_code);
                return false;
            }
            // Execute its thread.
            if(t.thread != null)
                t.thread.run();
            // Open selected subpopups using the selected item.
            if(targetPopup.x == 0)
                this.popupView = new PopupMenu(this.owner.getWidth() - ((this.owner.getWidth()*this.widthPercent)/100), -1, -1, -(this.owner.overlay.getHeight() + (this.owner.getHeight()) - t.y - t.height - ((targetPopup.margin + targetPopup.border) << 1)));
            else
                this.popupView = new PopupMenu(0, -1, (this.owner.getWidth()*this.widthPercent)/100, -(this.owner.overlay.getHeight() + (this.owner.getHeight()) - t.y - t.height - ((targetPopup.margin + targetPopup.border) << 1)));
            // The child popup is placed on the side opposite its parent's x. Its items come from
            // the selected item's own item list, and the item's thread runs on this thread before
            // the child opens.
            for(int i = 0; i < t.items.size(); i ++)
                this.popupView.addItem((ThreadTask)t.items.elementAt(i));
            this.popupView.setParentScreen(this.owner);
            // Pushing the child onto the open side's stack makes it the target of later keys and
            // the first popup that key 2 removes.
            if(this.leftOpen)
                this.leftPopups.addElement(this.popupView);
            else
                this.rightPopups.addElement(this.popupView);
            this.owner.canvas.repaint();
            return false;
        }
        // Returns true only when neither side is open, which includes the case after a key toggled
        // a side closed.
        return !(this.rightOpen || this.leftOpen);
    }
    
    /**
     * Toggles the left popup.
     */
    private void toggleLeft() {
        // Only one popup can be shown at any given time.
        if(this.rightOpen)
            return;
        // Don't execute any handlers if there are no leftCommands to
        // execute.
        if(this.leftCommands.size() > 0) {
            // The first command is the softkey itself. Its thread runs synchronously on every
            // toggle, both when opening and when closing.
            ThreadTask lcom = (ThreadTask)this.leftCommands.elementAt(0);
            
            // Executing left thread if it's not null.
            if(lcom.thread != null)
                lcom.thread.run();
            // If there is only one command, don't show the popup,
            // just keep the left popup hidden.
            if(this.leftCommands.size() == 1) {
                // With a single command the softkey acts as a plain button and no popup is ever
                // shown.
                this.leftOpen = false;
                return;
            }
            
            // Change leftOpen state.
            this.leftOpen = !this.leftOpen;
            
            // If the popup is opening, then add items to it.
            if(this.leftOpen) {
                // Popup width is a percentage of the owner's width; for example, 240 * 60 / 100 =
                // 144 pixels, anchored at x 0.
                this.popupView = new PopupMenu(0, -1, (this.owner.getWidth()*this.widthPercent)/100, -(this.owner.overlay.getHeight()));
                // Adds items to the popup.
                for(int i = 1; i < this.leftCommands.size(); i ++) {
                    // Commands from index 1 onward become the popup's items, in the order they
                    // were added.
                    ThreadTask t = (ThreadTask)this.leftCommands.elementAt(i);
                    this.popupView.addItem(t);
                }
                // Attach the popup and make it the only left popup.
                this.popupView.setParentScreen(this.owner);
                // Clearing the stack drops any child popups left over, so the new popup is the
                // only entry.
                this.leftPopups.removeAllElements();
            	this.leftPopups.addElement(this.popupView);
            }
            this.owner.canvas.repaint();
        }
    }
    
    /**
     * Toggles the right popup.
     */
    private void toggleRight() {
        // Only one popup can be shown at any given time.
        if(this.leftOpen)
            return;
        // Don't execute any handlers if there are no rightCommands to
        // execute.
        if(this.rightCommands.size() > 0) {
            ThreadTask rcom = (ThreadTask)this.rightCommands.elementAt(0);
            
            // Executing right thread if it's not null.
            if(rcom.thread != null)
                rcom.thread.run();
            // If there is only one command, don't show the popup,
            // just keep the right popup hidden.
            if(this.rightCommands.size() == 1) {
                this.rightOpen = false;
                return;
            }
            
            // Change menu state.
            this.rightOpen = !this.rightOpen;
            
            // If the popup is opening, then add items to it.
            if(this.rightOpen) {
                // Right-anchored: x is the owner's width minus the popup width; for example, 240 -
                // 144 = 96.
                this.popupView = new PopupMenu(this.owner.getWidth() - ((this.owner.getWidth()*this.widthPercent)/100), -1, -1, -this.owner.overlay.getHeight());
                // Adds items to the popup.
                for(int i = 1; i < this.rightCommands.size(); i ++) {
                    ThreadTask t = (ThreadTask)this.rightCommands.elementAt(i);
                    this.popupView.addItem(t);
                }
                // Attach the popup and make it the only right popup.
                this.popupView.setParentScreen(this.owner);
                // Clearing the stack drops any child popups left over, so the new popup is the
                // only entry.
                this.rightPopups.removeAllElements();
                this.rightPopups.addElement(this.popupView);
            }
            this.owner.canvas.repaint();
        }
    }
    
    /**
     * Handles key released events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return true If no popup is open.
     */
    public final boolean handleKeyReleased(int _code) {
        // Only handle events if a popup is available on any sides.
        if(this.leftOpen || this.rightOpen) {
            // Get target popup.
            PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
            return false;
        }
        return !(this.rightOpen || this.leftOpen);
    }
    
    /**
     * Handles key auto-repeat events.
     * 
     * @param _code Code of the key pressed.
     * 
     * @return true If no popup is open.
     */
    public final boolean handleKeyRepeated(int _code) {
        // Only handle events if a popup is available on any sides.
        if(this.leftOpen || this.rightOpen) {
            // Get target popup.
            PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
            // Handle popup menu events.
            targetPopup.handleKeyPressed(_code);
            // Repeats are forwarded to the topmost popup as presses. Repeats never toggle a side,
            // because the softkey codes are not checked here.
            return false;
        }
        return !(this.rightOpen || this.leftOpen);
    }
    
    /**
     * Handles any pointer presses or touches.
     * 
     * @param _x Pointer X-position.
     * @param _y Pointer Y-position.
     * 
     * @return true If no popup is open.
     */
    public final boolean handlePointerPressed(int _x, int _y) {
        // If a popup is open.
        if(this.leftOpen || this.rightOpen) {
            // Activate pointer.
            this.pointerActive = true;
            // Get target popup.
            PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
            // Setting pointerActive makes later drags pass the touchSlop test below before they
            // act.
            targetPopup.handlePointerPressed(_x, _y);
            return false;
        }
        return !(this.rightOpen || this.leftOpen);
    }
    
    /**
     * Handles any pointer touch releases.
     * 
     * @param _x Pointer X-position.
     * @param _y Pointer Y-position.
     * 
     * @return true If no popup is open.
     */
    public final boolean handlePointerReleased(int _x, int _y) {
        // The release point becomes the reference for the touchSlop test in handlePointerDragged.
        lastTouchX = _x;
        lastTouchY = _y;
        // Only handle events if a popup is available on any sides.
        if(this.leftOpen || this.rightOpen) {
            // Get target popup.
            PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
            targetPopup.handlePointerReleased(_x, _y);
            return false;
        }
        return !(this.rightOpen || this.leftOpen);
    }
    
    /**
     * Handles pointer drag events.
     */
    public final boolean handlePointerDragged(int _x, int _y) {
        // Act only if the pointer stayed within touchSlop of the last touchpoint, or the pointer isn't active.
        if(!((Math.abs(this.lastTouchX - _x) > this.touchSlop) || (Math.abs(this.lastTouchY - _y) > this.touchSlop)) || !(this.pointerActive)) {
            // Toggle popups when the softkey bar is touched.
            if((_y >= this.originY) && (_y <= (this.originY + this.height))) {
                // Toggles left menu.
                if((_x >= this.originX) && (_x <= (this.originX + (this.width/2))))
                    toggleLeft();
                // Toggles right menu.
                else if((_x >= (this.originX + (this.width/2))) && (_x <= (this.originX + this.width)))
                    toggleRight();
                // Any touch in the bar's rows is consumed, even when its x is outside both halves.
                // An x exactly at the midpoint toggles the left side.
                return false;
            }
            // If a popup is open.
            if(this.leftOpen || this.rightOpen) {
                // Get target popup.
                PopupMenu targetPopup = (this.leftOpen ? (PopupMenu)this.leftPopups.elementAt(this.leftPopups.size() - 1) : (PopupMenu)this.rightPopups.elementAt(this.rightPopups.size() - 1));
                // Handles events related to child popups.
                ThreadTask t = (ThreadTask)targetPopup.items.elementAt(targetPopup.selectedIndex);
                // Open child popup if user is pointing at it.
                if((targetPopup.x < _x) && (targetPopup.y < _y) && ((targetPopup.x + targetPopup.width) > _x) && ((targetPopup.y + targetPopup.height) > _y) && !(t.items.isEmpty())) {
                    // The child opens on the side opposite the parent popup, the same rule as for
                    // keys 8 and 5.
                    if(targetPopup.x == 0)
                        this.popupView = new PopupMenu(this.owner.getWidth() - ((this.owner.getWidth()*this.widthPercent)/100), -1, -1, -(this.owner.overlay.getHeight() + (this.owner.getHeight()) - t.y - t.height - ((targetPopup.margin + targetPopup.border) << 1)));
                    else
                        this.popupView = new PopupMenu(0, -1, (this.owner.getWidth()*this.widthPercent)/100, -(this.owner.overlay.getHeight() + (this.owner.getHeight()) - t.y - t.height - ((targetPopup.margin + targetPopup.border) << 1)));
                    for(int i = 0; i < t.items.size(); i ++)
                        this.popupView.addItem((ThreadTask)t.items.elementAt(i));
                    this.popupView.setParentScreen(this.owner);
                    if(this.leftOpen)
                        this.leftPopups.addElement(this.popupView);
                    else
                        this.rightPopups.addElement(this.popupView);
                    this.owner.canvas.repaint();
                    return false;
                }
                // Pops a popup from the stack.
                boolean shouldHide = false;
                // A drag that does not open a child pops the topmost popup of the open side.
                if(this.leftOpen) {
                    this.leftPopups.removeElementAt(this.leftPopups.size() - 1);
                    if(this.leftPopups.isEmpty())
                        shouldHide = true;
                } else {
                    System.out.println(this.rightPopups.size());
                    this.rightPopups.removeElementAt(this.rightPopups.size() - 1);
                    if(this.rightPopups.isEmpty())
                        shouldHide = true;
                }
                // targetPopup is the popup just removed from the stack. If it reports false, all
                // popups close even when parents remain.
                if((targetPopup != null) && !(targetPopup.handlePointerDragged(_x, _y)))
                    shouldHide = true;
                if(shouldHide) {
                    System.out.println("Close popup");
                    this.leftOpen = false;
                    this.rightOpen = false;
                }
                this.owner.canvas.repaint();
                return false;
            }
            return !(this.rightOpen || this.leftOpen);
        }
        // Deactivate pointer.
        this.pointerActive = false;
        // Movement beyond touchSlop with an active pointer clears pointerActive, so the next drag
        // event is handled.
        return false;
    }
    
    /**
     * Adds a new left command to the command list.
     * 
     * @param t Command to add.
     */
    public final void addLeftCommand(ThreadTask t) {
        // The first command added is the left softkey label and action; later ones become popup
        // items in that order.
        this.leftCommands.addElement(t);
    }
    
    /**
     * Adds a new right command to the command list.
     * 
     * @param t Command to add.
     */
    public final void addRightCommand(ThreadTask t) {
        // The first command added is the right softkey label and action; later ones become popup
        // items in that order.
        this.rightCommands.addElement(t);
    }
    
    /**
     * Assigns the parent screen.
     * 
     * @param _parent Parent screen.
     */
    public final void setParentScreen(Window _parent) {
        this.owner = _parent;
    }
    
    /**
     * Returns the menu's top left x position.
     */
    public final int getX() {
        return this.originX;
    }
    
    /**
     * Returns the menu's top left y position.
     */
    public final int getY() {
        return this.originY;
    }
    
    /**
     * Returns the menu's width.
     */
    public final int getWidth() {
        return this.width;
    }
    
    /**
     * Returns the menu's height.
     */
    public final int getHeight() {
        return this.height;
    }
    
    /**
     * Sets the menu's top left x position.
     */
    public final void setX(int _x) {
        this.originX = _x;
    }

    /**
     * Sets the menu's top left y position.
     */
    public final void setY(int _y) {
        this.originY = _y;
    }
    
    /**
     * Sets the menu's width.
     */
    public final void setWidth(int _width) {
        this.width = _width;
    }
    
    /**
     * Returns the editing state of this menu.
     */
    public final boolean isEditing() {
        return this.editing;
    }
    
    /**
     * Sets the editing state of this menu.
     */
    public final void setEditing(boolean _edit) {
        this.editing = _edit;
    }
    
    /**
     * Returns the focus state of the popup menu.
     */
    public final boolean isFocused() {
        return this.focused;
    }
    
    /**
     * Sets the focus state of the popup menu.
     */
    public final void setFocused(boolean _focus) {
        this.focused = _focus;
    }
    
    /**
     * Returns enabled state of the popup menu.
     */
    public final boolean isEnabled() {
        return false;
    }
    
    /**
     * Converts a Windows-1251 encoded array of bytes into a String.
     * 
     * @param _bytes Array of byte to convert from.
     * @param _offset Start offset.
     * @param _length Maximum length.
     * 
     * @return New decoded Cyrillic string.
     */
    public static String decodeCyrillic(byte[] _bytes, int _offset, int _length) {
        // Each input byte yields exactly one char, so the result length always equals _length.
        StringBuffer buffer = new StringBuffer(_length);
        for(int i = 0; i < _length; i ++) {
            // Masking with 255 turns the signed byte into 0..255, so bytes from 0x80 upward match
            // the hex cases instead of going negative.
            int c = _bytes[i+_offset] & 255;
            try {
                switch(c) {
                    case   0xA8:
                        buffer.append((char)0x0401);
                        break;
                    case   0xAA:
                        buffer.append((char)0x0404);
                        break;
                    case   0xAF:
                        buffer.append((char)0x0407);
                        break;
                    case   0xB2:
                        buffer.append((char)0x0406);
                        break;
                    case   0xB3:
                        buffer.append((char)0x0456);
                        break;
                    case   0xB8:
                        buffer.append((char)0x0451);
                        break;
                    case   0xBA:
                        buffer.append((char)0x0454);
                        break;
                    case   0xBF:
                        buffer.append((char)0x0457);
                        break;
                    case   0xA5:
                        buffer.append((char)0x0490);
                        break;
                    case   0xB4:
                        buffer.append((char)0x0491);
                        break;
                    default :
                        // Bytes 0xC0 to 0xFF map in one contiguous run starting at 0x0410; for
                        // example, 0xC5 becomes 0x0415 and 0xFF becomes 0x044F. Bytes below 0x80
                        // and unlisted bytes in 0x80 to 0xBF keep their numeric value as the char.
                        if(c >= 0xC0 && c <= 0xFF) {
                            buffer.append((char)(c + 0x0410 - 0xC0));
                            break;
                        }
                        buffer.append((char)(c&255));
                }
            }catch(Exception jex) {
                    buffer.append('?');
            }
        }
        return buffer.toString();
    }
    
    /**
     * Converts a UTF-8/Cyrillic-1251 encoded array of bytes into a String.
     * The offset is not used; data is always read from the start of the array.
     * 
     * @param _bytes Array of byte to convert from.
     * @param _offset Start offset (not used).
     * @param _length Maximum length.
     * @param _tryUtf Try UTF-8 decoding first.
     * 
     * @return New decoded UTF-8/Cyrillic-1251 string.
     */
    public static String readString(byte[] _bytes, int _offset, int _length, boolean _tryUtf) {
        // Return null if the given byte array doesn't have enough data to read.
        if(_bytes.length < _length)
            return null;
        // Trim length to avoid reading array's nulls
        while((_length > 0) && _bytes[_length - 1] == (byte)0)
            _length --;
        if(_tryUtf) {
            try {
                // DataInputStream.readUTF expects a two-byte big-endian length before the data, so
                // the trimmed bytes are copied after a built prefix; for example, a length of 300
                // gives the prefix bytes 0x01 and 0x2C. Malformed input makes readUTF throw, and
                // the catch falls through to the single-byte decoding below.
                byte[] targetArray = new byte[_length + 2];
                targetArray[0] = (byte)(_length >> 8);
                targetArray[1] = (byte)_length;
                System.arraycopy(_bytes, 0, targetArray, 2, _length);
                ByteArrayInputStream b = new ByteArrayInputStream(targetArray);
                DataInputStream u = new DataInputStream(b);
                return u.readUTF();
            } catch(Exception e) {
            }
        }
        // Reached when UTF decoding is off or failed; the same trimmed length is decoded from
        // index 0.
        return decodeCyrillic(_bytes, 0, _length);
    }
    
    /**
     * Reads the entire array into a string, trying UTF-8 first.
     * The flag is not used.
     */
    public static String readFixedString(byte[] b, boolean _tryUtf) {
        return readString(b, 0, b.length, true);
    }
}
