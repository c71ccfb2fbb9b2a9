/*
 * Phone extended with an alarm mode, where chained accessors make setAlarmMode return this
 * instance.
 */
package com.brirelor.android.model.profile;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PhoneResponse extends Phone {
    private AlarmMode alarmMode;

    public PhoneResponse(String phone) {
        super(phone);
    }
}
