// Stand-in for the Places SDK (no Google servers here): a place, known here by its name alone.
package com.google.android.libraries.places.api.model;

public final class Place {
    private final String name;

    private Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum Field {
        ID, NAME
    }

    public static final class Builder {
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Place build() {
            return new Place(name);
        }
    }
}
