// Stand-in for cn.jpush.android.api.TagAliasCallback (JPush SDK, a push service not served by any
// registry): the result of setting the alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * @param responseCode 0 when the alias and tags were saved
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
