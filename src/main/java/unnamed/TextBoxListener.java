/*
 * Handles the OK and CANCEL commands of a native TextBox used to edit a TextField. OK copies the
 * box's string into the owner's text and CANCEL leaves the text as it was. Both go back to the
 * previous Displayable, set full-screen mode on it, end editing and repaint the owner's parent
 * screen. previous must be a Canvas, or the cast throws ClassCastException. Other command types
 * are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextBoxListener implements CommandListener {
   private final Displayable previous;
   private final TextBox textBox;
   private final TextField owner;

   TextBoxListener(TextField owner, Displayable previous, TextBox textBox) {
      this.owner = owner;
      this.previous = previous;
      this.textBox = textBox;
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command.getCommandType() == Command.OK) {
         Display.getDisplay(PlatformInfo.midlet).setCurrent(this.previous);
         ((Canvas)this.previous).setFullScreenMode(true);
         this.owner.text = this.textBox.getString();
         this.owner.setEditing(false);
         // An owner without a parent screen is simply not repainted.
         if(this.owner.parentScreen != null) {
            this.owner.parentScreen.canvas.repaint();
         }
      } else if(command.getCommandType() == Command.CANCEL) {
         Display.getDisplay(PlatformInfo.midlet).setCurrent(this.previous);
         ((Canvas)this.previous).setFullScreenMode(true);
         this.owner.setEditing(false);
         if(this.owner.parentScreen != null) {
            this.owner.parentScreen.canvas.repaint();
         }
      }

   }
}
