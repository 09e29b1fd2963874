// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), written for this app:
// own code, only the members the app uses.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Turns the body of the check answer into an Update (null: no update). Runs in the background.
 */
public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
