/*
 * Turns epoch timestamps into localized relative texts through string resources, and offers one
 * pattern-based date formatter. The relative methods take seconds and multiply by 1000 before
 * comparing with System.currentTimeMillis, so each result depends on the current clock. formatDate
 * instead passes its value straight to Date, which expects milliseconds.
 */
package me.cylavio.android;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * Picks the largest unit with a nonzero count, testing years, months, weeks, days, hours and
     * minutes in that order. Each count is a truncated quotient, so 90 minutes reads as 1 hour.
     */
    public static String getTimeAgo(Context context, long timestamp) {
        long difference = System.currentTimeMillis() - timestamp * 1000;
        String timeAgo;
        // A timestamp in the future yields a negative difference and is shown as just now rather
        // than as a negative count.
        if (difference < 0) {
            timeAgo = context.getString(R.string.time_ago_just_now);
        } else {
            // a year is counted as 52 weeks
            int years = (int) (difference / 1000 / 60 / 60 / 24 / 7 / 52);
            if (years > 0) {
                timeAgo = context.getString(R.string.time_ago_years, years);
            } else {
                // Months are 30-day blocks and are tested before weeks. So 35 days gives 1 month,
                // while 29 days falls through to 4 weeks; 400 days has already matched the year
                // test.
                int months = (int) (difference / 1000 / 60 / 60 / 24 / 30);
                if (months > 0) {
                    timeAgo = context.getString(R.string.time_ago_months, months);
                } else {
                    int weeks = (int) (difference / 1000 / 60 / 60 / 24 / 7);
                    if (weeks > 0) {
                        timeAgo = context.getString(R.string.time_ago_weeks, weeks);
                    } else {
                        int days = (int) (difference / 1000 / 60 / 60 / 24);
                        if (days > 0) {
                            timeAgo = context.getString(R.string.time_ago_days, days);
                        } else {
                            int hours = (int) (difference / 1000 / 60 / 60);
                            if (hours > 0) {
                                timeAgo = context.getString(R.string.time_ago_hours, hours);
                            } else {
                                int minutes = (int) (difference / 1000 / 60);
                                if (minutes > 0) {
                                    timeAgo = context.getString(R.string.time_ago_minutes, minutes);
                                } else {
                                    // Anything below 60 seconds, including exactly zero, is also
                                    // shown as just now.
                                    timeAgo = context.getString(R.string.time_ago_just_now);
                                }
                            }
                        }
                    }
                }
            }
        }

        return timeAgo;
    }

    /**
     * Splits the time left into days, hours and minutes, and appends one resource string for each
     * nonzero part. For example, 90,061,000 ms gives 1 day, 1 hour and 1 minute, with the final
     * second dropped.
     */
    public static String getRemainingTime(Context context, long timestamp) {
        long difference = (timestamp * 1000) - System.currentTimeMillis();

        String timeRemaining;

        // Less than one minute left, or a past timestamp, counts as ended. At one minute or more,
        // at least one part is nonzero, so the built text is never empty.
        if (difference < 60 * 1000) {
            timeRemaining = context.getString(R.string.remainingTime_ended);
        } else {
            int days = (int) (difference / 1000 / 60 / 60 / 24);
            // The 24L literal makes the product long. In int arithmetic it would overflow from 25
            // days on, since 25 × 86,400,000 exceeds the int range.
            long rest = difference - days * 24L * 60 * 60 * 1000;

            int hours = (int) (rest / 1000 / 60 / 60);

            int minutes = (int) ((rest - hours * 60L * 60 * 1000) / 1000 / 60);

            StringBuilder builder = new StringBuilder();
            if (days > 0) {
                builder.append(context.getString(R.string.remainingTime_days, days));
            }
            if (hours > 0) {
                builder.append(context.getString(R.string.remainingTime_hours, hours));
            }
            if (minutes > 0) {
                builder.append(context.getString(R.string.remainingTime_minutes, minutes));
            }

            timeRemaining = builder.toString();
        }

        return timeRemaining;
    }

    /**
     * A new SimpleDateFormat is made per call, using the default locale and time zone. An invalid
     * pattern makes its constructor throw IllegalArgumentException.
     */
    public static String formatDate(String pattern, long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(timestamp));
    }

    /**
     * Uses the same split as getRemainingTime, but shows only the largest nonzero part, so 1 day
     * and 5 hours reads as just 1 day.
     */
    public static String getShortRemainingTime(Context context, long timestamp) {
        long difference = (timestamp * 1000) - System.currentTimeMillis();

        String timeRemaining;

        if (difference < 60 * 1000) {
            timeRemaining = context.getString(R.string.remainingTime_ended);
        } else {
            int days = (int) (difference / 1000 / 60 / 60 / 24);
            long rest = difference - days * 24L * 60 * 60 * 1000;

            int hours = (int) (rest / 1000 / 60 / 60);

            int minutes = (int) ((rest - hours * 60L * 60 * 1000) / 1000 / 60);

            StringBuilder builder = new StringBuilder();
            if (days > 0) {
                builder.append(context.getString(R.string.remainingTime_days, days));
            } else if (hours > 0) {
                builder.append(context.getString(R.string.remainingTime_hours, hours));
            } else if (minutes > 0) {
                builder.append(context.getString(R.string.remainingTime_minutes, minutes));
            } else {
                builder.append(context.getString(R.string.remainingTime_ended));
            }

            timeRemaining = builder.toString();
        }

        return timeRemaining;
    }

    public static String getRemainingTimeOrExpired(Context context, long timestamp) {
        long difference = (timestamp * 1000) - System.currentTimeMillis();

        String timeRemaining;

        // A past timestamp reads as expired and less than one minute as expiring soon. Longer
        // spans show only the largest nonzero unit, using the expiry strings.
        if (difference < 0) {
            timeRemaining = context.getString(R.string.expired_text);
        } else if (difference < 60 * 1000) {
            timeRemaining = context.getString(R.string.expired_soon_text);
        } else {
            int days = (int) (difference / 1000 / 60 / 60 / 24);
            long rest = difference - days * 24L * 60 * 60 * 1000;

            int hours = (int) (rest / 1000 / 60 / 60);

            int minutes = (int) ((rest - hours * 60L * 60 * 1000) / 1000 / 60);

            StringBuilder builder = new StringBuilder();
            if (days > 0) {
                builder.append(context.getString(R.string.expired_days_text, days));
            } else if (hours > 0) {
                builder.append(context.getString(R.string.expired_hours_text, hours));
            } else if (minutes > 0) {
                builder.append(context.getString(R.string.expired_minutes_text, minutes));
            } else {
                builder.append(context.getString(R.string.expired_soon_text));
            }

            timeRemaining = builder.toString();
        }

        return timeRemaining;
    }

}
