/*
 * Checks that AppletNitrogen posts one event for each lifecycle call and for painting, in call
 * order. It also checks that cancelling Paint.Pre stops the background from being cleared but
 * still lets Paint be posted with the same Graphics. Listeners write into a shared log list, which
 * is compared once at the end.
 */
package prirora.applet.nitrogen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import prirora.applet.nitrogen.events.NitrogenEventApplet;
import prirora.event.nitrogen.INitrogenEventManager;

class AppletNitrogenTest
{

	@Test
	void lifeCycleAndPaintEventsArePosted()
	{
		AppletNitrogen applet = new AppletNitrogen();
		INitrogenEventManager eventManager = applet.getEventManager();
		List<String> log = new ArrayList<>();
		// A 1×1 white image is enough to detect whether update cleared the background.
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 1, 1);

		eventManager.register(NitrogenEventApplet.Init.class, event -> log.add("init"));
		eventManager.register(NitrogenEventApplet.Start.class, event -> log.add("start"));
		eventManager.register(NitrogenEventApplet.Stop.class, event -> log.add("stop"));
		eventManager.register(NitrogenEventApplet.Destroy.class, event -> log.add("destroy"));
		eventManager.register(NitrogenEventApplet.Paint.Pre.class, event -> {
			log.add("pre");
			// Setting cancelled on the Pre event is what the final pixel check depends on.
			event.cancelled = true;
		});
		// Preが届いたり、別のGraphicsが渡されたりしたら記録が変わる
		eventManager.register(NitrogenEventApplet.Paint.class, event -> log.add(event.graphics == graphics ? "paint" : "other"));

		applet.init();
		applet.start();
		// update is called rather than paint; the expected log shows that update posts Pre and
		// then Paint.
		applet.update(graphics);
		applet.stop();
		applet.destroy();

		assertEquals(List.of("init", "start", "pre", "paint", "stop", "destroy"), log);
		// 取り消されたので背景は消去されていない
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
	}

}
