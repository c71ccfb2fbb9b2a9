/*
 * Turns tool-related calls into request Observables. Each one is tagged with an ApiAction and sent
 * through the data source's request executor with the flag true.
 */
package unnamed;

import com.brirelor.wakiex.data.model.DevicePermissionsParams;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class ToolsRequestFactory {
    public final ToolsDataSource dataStore;
    public final SimpleDateFormat dateFormat;

    public ToolsRequestFactory(ToolsDataSource dataStore) {
        this.dataStore = dataStore;
        // Formats timestamps as year, month, day, hour, minute and second joined by dashes. It
        // uses UTC and the US locale, so the output does not follow the device settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.dateFormat = simpleDateFormat;
    }

    public final Observable sendDevicePermissions(boolean param1, int param2, List param3) {
        // The data source must be a ToolsDataSourceImpl, because any other implementation fails
        // this cast.
        ToolsDataSourceImpl dataStoreImpl = (ToolsDataSourceImpl) this.dataStore;
        DevicePermissionsParams payload = new DevicePermissionsParams(param1, param2, param3);
        return dataStoreImpl.requestExecutor.executeRequest(ApiAction.SEND_DEVICE_PERMISSIONS, payload, true);
    }


    public final Observable updateZendeskData() {
        ToolsDataSourceImpl dataStoreImpl = (ToolsDataSourceImpl) this.dataStore;
        // The payload is a fresh empty Object, and only the action differs from
        // sendDevicePermissions apart from the payload.
        return dataStoreImpl.requestExecutor.executeRequest(ApiAction.UPDATE_ZENDESK_DATA, new Object(), true);
    }

}
