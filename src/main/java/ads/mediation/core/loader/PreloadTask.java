package ads.mediation.core.loader;

import android.content.Context;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;

/**
 * Loads the positions that LuckResult.getType shows into AdCache without showing them, at most
 * BasisBuilder.getResourceNum() of them.
 */
public class PreloadTask implements Runnable {

    public PreloadTask(Context context) {
    }

    @Override
    public void run() {
        int count = 0;
        for (String pid : new String[]{BasisTask.BASIS_ZERO, BasisTask.BASIS_ONE, BasisTask.BASIS_TWO, BasisTask.BASIS_FOUR}) {
            BasisEntry entry = BasisTask.getBasisEntryByPID(BasisTask.decryption(pid));
            if (entry != null && count++ < BasisTask.obBasisBuilder().getResourceNum()) {
                new AdLoader(new AdLoader.AdLoadRequest(null, entry)).load();
            }
        }
    }
}
