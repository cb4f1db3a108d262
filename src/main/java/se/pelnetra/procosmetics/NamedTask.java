package se.pelnetra.procosmetics;

/**
 * A metrics chart: its id and how it loads its value.
 */
public abstract class NamedTask {

    private final String chartId;

    protected NamedTask(String chartId) {
        this.chartId = chartId;
    }

    public String getChartId() {
        return chartId;
    }

    /**
     * May throw any Exception, so callers have to handle a failed load.
     */
    protected abstract LoadResult loadValue() throws Exception;
}
