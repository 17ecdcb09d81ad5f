/*
 * A station whose behaviour comes from a user-editable JavaScript script. The property dialog
 * shows the script in an editor, and its compile button hands the text to setScript, which stores
 * it and drops the compiled AIStation. tick compiles the script lazily, only when a primary cart
 * is present, and then runs it with the game's factory and this station.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JButton;

import prirora.simulation.cart.almandine.GameAlmandine;
import prirora.simulation.cart.almandine.facroty.property.IDialogProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.swing.helium.GroupBuilder;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rtextarea.RTextScrollPane;

public class StationScripted extends StationBase
{

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public StationScripted()
    {

    }

    public StationScripted(GameAlmandine game, Point point, int radius)
    {
        super(game, point, radius);
    }

    @Override
    protected int getColor()
    {
        return 0xcc005f;
    }

    @Override
    protected void addProperty(IDialogProperty frameProperty)
    {
        super.addProperty(frameProperty);

        // Reads the compiled script's compileOk flag, and shows false while no compiled AIStation
        // exists, such as right after setScript or after loading.
        frameProperty.addPropertyBoolean("Compile OK", () -> (ai != null ? ai.compileOk : false), compileOk -> false);

        RSyntaxTextArea syntaxTextArea = new RSyntaxTextArea();
        syntaxTextArea.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JAVASCRIPT);
        syntaxTextArea.setText(script);
        syntaxTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        syntaxTextArea.setWhitespaceVisible(false);
        syntaxTextArea.setMarginLineEnabled(false);
        syntaxTextArea.setEOLMarkersVisible(false);
        syntaxTextArea.setFadeCurrentLineHighlight(false);
        syntaxTextArea.setHighlightCurrentLine(false);
        syntaxTextArea.setMarkOccurrences(true);
        syntaxTextArea.setRoundedSelectionEdges(true);
        RTextScrollPane textScrollPane = new RTextScrollPane(syntaxTextArea);
        textScrollPane.setPreferredSize(new Dimension(400, 400));

        JButton buttonCompile = new JButton("コンパイル");
        // The click only stores the text; compilation waits until the next tick that has a primary
        // cart.
        buttonCompile.addActionListener(e -> setScript(syntaxTextArea.getText()));

        frameProperty.addComponent(GroupBuilder.group(textScrollPane));
        frameProperty.addComponent(GroupBuilder.group(buttonCompile));
    }

    public String script = "function route(factory, station) {}";

    public void setScript(String script)
    {
        this.script = script;
        // Nulling ai makes the next tick recompile from the new script.
        this.ai = null;
    }

    /**
     * Not serialized, so after loading ai is null and tick rebuilds it from the saved script.
     */
    @XStreamOmitField
    public AIStation ai = null;

    @Override
    public void tick(double deltaSecond) throws IllegalEntityIdException
    {
        // Without a primary cart, tick returns before compiling or running anything.
        if (!getCartPrimary().isPresent()) return;

        if (ai == null) ai = AIStation.compile(script);

        ai.run(game.factory, this);
    }

}
