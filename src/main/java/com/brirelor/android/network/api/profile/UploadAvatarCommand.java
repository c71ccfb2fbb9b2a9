/*
 * Uploads a file as the avatar and returns the UploadAvatarResponse the service sends back.
 */
package com.brirelor.android.network.api.profile;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.UploadAvatarResponse;
import com.brirelor.android.network.api.BrirelorCommand;

import java.io.File;

import retrofit.mime.TypedFile;

public class UploadAvatarCommand extends BrirelorCommand<UploadAvatarResponse> {

    private File avatarFile;

    public UploadAvatarCommand(File avatarFile) {
        super(UploadAvatarResponse.class);
        this.avatarFile = avatarFile;
    }

    @Override
    protected BrirelorResponse<UploadAvatarResponse> fetchResponse() {
        return getService().uploadAvatar(new TypedFile("image/*", avatarFile));
    }
}
