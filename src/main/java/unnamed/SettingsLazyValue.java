/*
 * Produces one device or settings value per index on demand, as a Function0 bound to a
 * SettingsHolder. Indexes 0 to 16 build a new value each time. Some read a named Android setting
 * from the global, system or secure table. Others run a call under a time limit and substitute an
 * empty list, an empty string or the UNKNOWN state when TimeoutUtil returns a FailedResult. Index
 * 17 and above return the value held in one of the holder's lazy properties, so repeated calls get
 * that property's value and do no new work.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SettingsLazyValue extends LambdaBase implements Function0 {
    /**
     * Fixed at construction and used only to pick the branch in invoke. It is not range-checked,
     * so any value outside 0 to 28 falls to the default branch.
     */
    public final int index;
    public final SettingsHolder owner;

    public SettingsLazyValue(SettingsHolder owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        SettingsHolder host = this.owner;
        Object result;
        switch (index) {
            case 0:
                {
                    Object companion = AdbEnabledValue.Companion;
                    // Direct settings reads are untimed, and the raw setting text is wrapped
                    // without any parsing.
                    String value = host.settingsReader.getGlobal("adb_enabled");
                    result = new AdbEnabledValue(value);
                    break;
                }
            case 1:
                {
                    Object companion = AlarmAlertValue.Companion;
                    String value = host.settingsReader.getSystem("alarm_alert");
                    result = new AlarmAlertValue(value);
                    break;
                }
            case 2:
                {
                    Object companion = JoinedTextValue.Companion;
                    TaskContext dispatcher = host.taskContext;
                    // This call gets 3000 ms. Every other timed branch here uses 1000 ms.
                    Object outcome = TimeoutUtil.runWithTimeout(3000L, new InstalledAppsSupplier(dispatcher, 0));
                    EmptyTopicList empty = EmptyTopicList.INSTANCE;
                    // A FailedResult from the timed call is replaced by the shared empty list, so
                    // the wrapper is never built from the failure object itself.
                    List list = (List) (outcome instanceof FailedResult ? empty : outcome);
                    result = new JoinedTextValue(list);
                    break;
                }
            case 3:
                {
                    Object companion = PermissionListValue.Companion;
                    PermissionsResult permissionsResult = host.permissionsResult;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new SystemInfoProvider(permissionsResult, 0));
                    // The fallback is an empty array, so the same toList conversion runs on both
                    // the success path and the failure path.
                    String[] array = new String[0];
                    List list = ArrayUtils.toList((String[]) (outcome instanceof FailedResult ? array : outcome));
                    result = new PermissionListValue(list);
                    break;
                }
            case 4:
                {
                    Object companion = ProviderTextValue.Companion;
                    TextProvider provider = host.textProvider;
                    // Cases 4 and 5 make the same provider call with argument 1 and differ only in
                    // the wrapper type. Case 6 passes 0 instead.
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new TextProviderCall(provider, 1));
                    // On failure the wrapper receives an empty string, not null.
                    String text = (String) (!(outcome instanceof FailedResult) ? outcome : "");
                    result = new ProviderTextValue(text);
                    break;
                }
            case 5:
                {
                    Object companion = ProviderTextCopyValue.Companion;
                    TextProvider provider = host.textProvider;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new TextProviderCall(provider, 1));
                    String text = (String) (!(outcome instanceof FailedResult) ? outcome : "");
                    result = new ProviderTextCopyValue(text);
                    break;
                }
            case 6:
                {
                    Object companion = FixedSource.Companion;
                    TextProvider provider = host.textProvider;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new TextProviderCall(provider, 0));
                    String text = (String) (!(outcome instanceof FailedResult) ? outcome : "");
                    result = new FixedSource(text);
                    break;
                }
            case 7:
                {
                    Object companion = LoggerListValue.Companion;
                    VisitorTabLogger visitorTabLogger = host.visitorTabLogger;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new IndexedCallable(23, visitorTabLogger));
                    EmptyTopicList empty = EmptyTopicList.INSTANCE;
                    List list = (List) (outcome instanceof FailedResult ? empty : outcome);
                    result = new LoggerListValue(list);
                    break;
                }
            case 8:
                {
                    Object companion = FutureListValue.Companion;
                    FutureSource futureSource = host.futureSource;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new SwitchableCallable(1, futureSource));
                    List empty = EmptyTopicList.INSTANCE;
                    List list = (List) (outcome instanceof FailedResult ? empty : outcome);
                    // Unlike the other list branches, this one also replaces a null success value
                    // with the empty list.
                    if (list == null) {
                        list = empty;
                    }

                    result = new FutureListValue(list);
                    break;
                }
            case 9:
                {
                    Object companion = DataRoamingValue.Companion;
                    String value = host.settingsReader.getGlobal("data_roaming");
                    result = new DataRoamingValue(value);
                    break;
                }
            case 10:
                {
                    Object companion = DateFormatValue.Companion;
                    String value = host.settingsReader.getSystem("date_format");
                    result = new DateFormatValue(value);
                    break;
                }
            case 11:
                {
                    Object companion = DefaultInputMethodValue.Companion;
                    // This is the only branch that reads from the secure settings table.
                    String value = host.settingsReader.getSecure("default_input_method");
                    result = new DefaultInputMethodValue(value);
                    break;
                }
            case 12:
                {
                    Object companion = DevelopmentSettingsValue.Companion;
                    String value = host.settingsReader.getGlobal("development_settings_enabled");
                    result = new DevelopmentSettingsValue(value);
                    break;
                }
            case 13:
                {
                    Object companion = SchedulerTextValue.Companion;
                    ListenerScheduler listenerScheduler = host.listenerScheduler;
                    // Same timeout fallback as the other text branches: a FailedResult becomes an
                    // empty string.
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new SchedulerCall(listenerScheduler, 0));
                    String text = (String) (!(outcome instanceof FailedResult) ? outcome : "");
                    result = new SchedulerTextValue(text);
                    break;
                }
            case 14:
                {
                    Object companion = EndButtonBehaviorValue.Companion;
                    String value = host.settingsReader.getSystem("end_button_behavior");
                    result = new EndButtonBehaviorValue(value);
                    break;
                }
            case 15:
                {
                    Object companion = StateNameValue.Companion;
                    TypedHolder typedHolder = host.typedHolder;
                    Object outcome = TimeoutUtil.runWithTimeout(1000L, new SwitchableCallable(4, typedHolder));
                    ReportedState unknown = ReportedState.UNKNOWN;
                    // On failure, the value of the UNKNOWN state becomes the name, so the wrapper
                    // receives a string from a ReportedState in both cases.
                    String name = ((ReportedState) (outcome instanceof FailedResult ? unknown : outcome)).value;
                    result = new StateNameValue(name);
                    break;
                }
            case 16:
                {
                    Object companion = NamedConfig.Companion;
                    String value = host.settingsReader.getSystem("font_scale");
                    result = new NamedConfig(value);
                    break;
                }
            case 17:
                // Cases 17 to 28 and the default branch read a lazy property on the owner instead
                // of computing anything. Each cast fixes the expected type and throws
                // ClassCastException if the property holds another type. Cases 17 to 20 and the
                // default branch expect the same types that cases 6, 4, 5, 7 and 13 build.
                result = (FixedSource) host.fixedSource.getValue();
                break;
            case 18:
                result = (ProviderTextValue) host.providerText.getValue();
                break;
            case 19:
                result = (ProviderTextCopyValue) host.providerTextCopy.getValue();
                break;
            case 20:
                result = (LoggerListValue) host.loggerList.getValue();
                break;
            case 21:
                result = (CachedInfo) host.cachedInfo.getValue();
                break;
            case 22:
                result = (AnalyticsEventFactory) host.analyticsEventFactory.getValue();
                break;
            case 23:
                result = (IntValueInfo) host.intValueInfo.getValue();
                break;
            case 24:
                result = (DefaultVersionedKey) host.defaultVersionedKey.getValue();
                break;
            case 25:
                result = (CachedEntry) host.cachedEntry.getValue();
                break;
            case 26:
                result = (CachedRecord) host.cachedRecord.getValue();
                break;
            case 27:
                result = (CachedAttribute) host.cachedAttribute.getValue();
                break;
            case 28:
                result = (CachedMetric) host.cachedMetric.getValue();
                break;
            default:
                // Any index other than 0 to 28, including negative ones, lands here.
                result = (SchedulerTextValue) host.schedulerText.getValue();
        }

        return result;
    }
}
