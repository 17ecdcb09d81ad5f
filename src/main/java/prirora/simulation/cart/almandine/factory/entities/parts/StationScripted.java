package prirora.simulation.cart.almandine.factory.entities.parts;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.factory.FrameProperty;
import prirora.simulation.cart.almandine.factory.IllegalEntityIdException;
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

    public StationScripted(Factory factory, int x, int y, int radius)
    {
        super(factory, x, y, radius);
    }

    @Override
    protected int getColor()
    {
        return 0xcc005f;
    }

    @Override
    protected void addProperty(Factory factory, FrameProperty frameProperty)
    {
        super.addProperty(factory, frameProperty);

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
        buttonCompile.addActionListener(e -> setScript(syntaxTextArea.getText()));

        frameProperty.addComponent(GroupBuilder.group(textScrollPane));
        frameProperty.addComponent(GroupBuilder.group(buttonCompile));
    }

    public String script = "function route(factory, station) {}";

    public void setScript(String script)
    {
        this.script = script;
        this.ai = null;
    }

    @XStreamOmitField
    public AIStation ai = null;

    @Override
    public void tick(Factory factory, double deltaSecond) throws IllegalEntityIdException
    {
        if (!getCartPrimary(factory).isPresent()) return;

        if (ai == null) ai = AIStation.compile(script);

        ai.run(factory, this);
    }

}
