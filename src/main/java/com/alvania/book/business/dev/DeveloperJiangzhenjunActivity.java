/*
 * Lists a fixed set of labels in a vertical RecyclerView with dividers, and opens a routed screen
 * when a row is tapped. onCreate sets the layout first. initRecyclerView then builds the adapter
 * over the shared items list with a position-based click callback. populateItems fills that list
 * and tells the adapter to redraw. The activity is registered under a route path, and the screens
 * it opens are looked up by path through ARouterUtil.
 */
package com.alvania.book.business.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.arouterconfig.ARouterUtil;
import com.alvania.book.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/DevActivity")
public class DeveloperJiangzhenjunActivity extends AppCompatActivity {
    /**
     * This same list object is handed to the adapter, so items added here appear once
     * notifyDataSetChanged is called.
     */
    public List<String> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TestAdapter mAdapter;

    /**
     * Must run after initRecyclerView, because it calls notifyDataSetChanged on mAdapter, which is
     * null until that method has run.
     */
    private void populateItems() {
        items.add("答题详情页面");
        items.add("答题或考试开始页面");
        items.add("答题或考试结束页面");
        items.add("创建数据");
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        mAdapter = new TestAdapter(items, this, new ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Positions follow the order of populateItems. Positions 0, 1 and 2 map to the
                // first three labels, and each starts the activity class resolved for its path;
                // any other position starts nothing.
                if (position == 0) {
                    startActivity(new Intent(DeveloperJiangzhenjunActivity.this,
                            ARouterUtil.resolveClass("/app/page/AnswerActivity")));
                } else if (position == 1) {
                    startActivity(new Intent(DeveloperJiangzhenjunActivity.this,
                            ARouterUtil.resolveClass("/app/page/PracticeOrExamStartActivity")));
                } else if (position == 2) {
                    startActivity(new Intent(DeveloperJiangzhenjunActivity.this,
                            ARouterUtil.resolveClass("/app/page/PracticeOrExamEndActivity")));
                }

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Callback the adapter uses to report the tapped row's position and its root view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so it shows whatever the activity's
     * items list holds at the time of the last notify.
     */
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {
        public List<String> items;
        public ClickListener listener;
        public Context context;

        public TestAdapter(List<String> items, Context context, ClickListener listener) {
            super();
            this.items = items;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_test, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            // The row text is looked up by the holder's adapter position. The appended empty
            // string turns a null entry into the text "null" instead of passing null to setText.
            String string = items.get(holder.getAdapterPosition());
            holder.button.setText(string + "");
            // The button and the row root report a tap the same way. The position is read when the
            // tap happens, not when the row was bound, so the listener receives the row's current
            // position.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.getAdapterPosition(), holder.itemView);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.getAdapterPosition(), holder.itemView);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public Button button;

            public ViewHolder(View view) {
                super(view);
                // The tv_text view in item_test must be a Button, or this cast throws.
                button = (Button) view.findViewById(R.id.tv_text);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter has to exist before the list is filled, since populateItems notifies it.
        setContentView(R.layout.activity_developer_jiangzhenjun);
        initRecyclerView();
        populateItems();

    }


}
