// Stand-in for the Umeng update SDK's update description (com.umeng.update.UpdateResponse).
// The callers only pass it on, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
