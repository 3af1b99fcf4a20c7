// Stand-in for the network layer that Umeng push brings (anet.channel.util): only the member this
// app reads, the application context that UMConfigure.init keeps.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
