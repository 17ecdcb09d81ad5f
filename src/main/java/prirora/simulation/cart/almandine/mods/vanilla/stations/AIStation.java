/*
 * Wraps a JavaScript engine that has already evaluated a routing script, so that a station can
 * hand each routing decision to the script's route function. compile does not throw when
 * evaluation raises a ScriptException; it returns an instance whose compileOk is false.
 */
package prirora.simulation.cart.almandine.mods.vanilla.stations;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import prirora.simulation.cart.almandine.factory.Factory;
import prirora.simulation.cart.almandine.mods.vanilla.parts.StationBase;
import prirora.swing.helium.logging.HLog;

public class AIStation
{

	public static AIStation compile(String script)
	{
		ScriptEngineManager manager = new ScriptEngineManager();
		ScriptEngine engine = manager.getEngineByName("js");

		try {
			engine.eval(script);
		} catch (ScriptException e) {
			return new AIStation(false);
		}
		return new AIStation(engine);

	}

	public boolean compileOk = true;
	public ScriptEngine engine;

	public AIStation(boolean compileOk)
	{
		this.compileOk = compileOk;
	}

	public AIStation(ScriptEngine engine)
	{
		this.engine = engine;
	}

	public void run(Factory factory, StationBase station)
	{
		Invocable invocable = (Invocable) engine;
		try {
			// A script with no route function is ignored silently. An instance from a failed
			// compile has no engine, so this call raises a NullPointerException, which is only
			// logged.
			invocable.invokeFunction("route", factory, station);
		} catch (NoSuchMethodException e) {
		} catch (NullPointerException e) {
			HLog.processExceptionWarning(e);
		} catch (ScriptException e) {
			HLog.processExceptionWarning(e);
		}
	}

}
