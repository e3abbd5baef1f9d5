/*
 * Builds two tables, each indexed by Status ordinal, that turn SUCCESS, ERROR and LOADING into
 * case numbers 1, 2 and 3 for switch statements. The arrays hold equal values but are separate
 * objects.
 */
package app.di.billpayment;

import app.core.common.utils.resource.Status;

/**
 * Maps {@link Status} constants to switch case labels.
 */
public final class BillPaymentStatusSwitchMap {
    public static final int[] $SwitchMap$app$core$common$utils$resource$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$app$core$common$utils$resource$Status$;

    static {
        Status success = Status.SUCCESS;
        $SwitchMap$app$core$common$utils$resource$Status[success.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$app$core$common$utils$resource$Status[error.ordinal()] = 2;
        Status loading = Status.LOADING;
        $SwitchMap$app$core$common$utils$resource$Status[loading.ordinal()] = 3;
        // The second array is final, so it can be assigned only here. It gets its own allocation
        // sized to every Status constant, so a write to one table leaves the other unchanged. Any
        // constant other than these three reads 0.
        $SwitchMap$app$core$common$utils$resource$Status$ = new int[Status.values().length];
        $SwitchMap$app$core$common$utils$resource$Status$[success.ordinal()] = 1;
        $SwitchMap$app$core$common$utils$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$app$core$common$utils$resource$Status$[loading.ordinal()] = 3;
    }
}
