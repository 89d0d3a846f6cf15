/*
 * Stand-in for ExpandablePlaceHolderView of com.mindorks:placeholderview (no registry serves that
 * library), with only what the app uses: addView(resolver) inflates the resolver's @Layout, binds
 * its @View fields by id and calls its @Resolve method; a @Parent row heads the rows added after it
 * until the next parent, which start hidden (collapsed, as in the library); tapping the parent shows
 * or hides them and calls its @Expand or @Collapse method; expanding a @SingleTop parent collapses
 * the other expanded parents. removeAllViews() drops every row.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ExpandablePlaceHolderView extends LinearLayout {

    private final List<Row> parents = new ArrayList<>();

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandablePlaceHolderView addView(Object resolver) {
        Class<?> type = resolver.getClass();
        android.view.View view = LayoutInflater.from(getContext())
                .inflate(type.getAnnotation(Layout.class).value(), this, false);
        try {
            for (Field field : type.getDeclaredFields()) {
                View bind = field.getAnnotation(View.class);
                if (bind != null) {
                    field.setAccessible(true);
                    field.set(resolver, view.findViewById(bind.value()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        call(resolver, Resolve.class);

        Row row = new Row(resolver);
        if (type.isAnnotationPresent(Parent.class)) {
            parents.add(row);
            view.setOnClickListener(v -> toggle(row));
        } else if (!parents.isEmpty()) {
            parents.get(parents.size() - 1).children.add(view);
            view.setVisibility(GONE);
        }
        super.addView(view);
        return this;
    }

    @Override
    public void removeAllViews() {
        parents.clear();
        super.removeAllViews();
    }

    private void toggle(Row parent) {
        if (parent.expanded) {
            setExpanded(parent, false);
            return;
        }
        if (parent.resolver.getClass().isAnnotationPresent(SingleTop.class)) {
            for (Row other : parents) {
                if (other != parent && other.expanded) setExpanded(other, false);
            }
        }
        setExpanded(parent, true);
    }

    private void setExpanded(Row parent, boolean expanded) {
        parent.expanded = expanded;
        for (android.view.View child : parent.children) {
            child.setVisibility(expanded ? VISIBLE : GONE);
        }
        call(parent.resolver, expanded ? Expand.class : Collapse.class);
    }

    private static void call(Object resolver, Class<? extends Annotation> annotation) {
        try {
            for (Method method : resolver.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    method.invoke(resolver);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Row {
        final Object resolver;
        final List<android.view.View> children = new ArrayList<>();
        boolean expanded;

        Row(Object resolver) {
            this.resolver = resolver;
        }
    }
}
