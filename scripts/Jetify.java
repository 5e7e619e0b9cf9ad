// Rewrites the old support-library references in the AARs (SmartRefreshLayout's) to AndroidX,
// as an Android build's Jetifier does. Usage: java -cp <jetifier-processor> Jetify.java <in dir> <out dir>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Entries are read from the directory named by the first argument, and each rewritten copy is
 * written under the second argument's directory.
 */
public class Jetify {
    public static void main(String[] args) {
        // A LinkedHashSet keeps the pairs in the order of the directory listing.
        Set<FileMapping> files = new LinkedHashSet<>();
        // Every entry in the directory is passed on, whether it is an AAR or not.
        for (File aar : new File(args[0]).listFiles()) {
            // Each output keeps its input's file name.
            files.add(new FileMapping(aar, new File(args[1], aar.getName())));
        }
        // One processor, built from Jetifier's default configuration, rewrites every mapped file
        // in a single transform call.
        Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null)
                .transform(files, true);
    }
}
